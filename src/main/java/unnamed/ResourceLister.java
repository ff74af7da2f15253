/*
 * Lists the entries under a given path as a raw List.
 */
package unnamed;

import java.util.List;

public interface ResourceLister {
	List listFiles(String path);
}
