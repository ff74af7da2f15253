/*
 * Gets and sets a Gson JsonElement held by the implementing object.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonHolder {

    void setJson(JsonElement json);

    JsonElement getJson();

}
