/*
 * Lists the connection kinds a wire side can take. Each has a lowercase name returned by both
 * getName and toString, and SET holds all three values.
 */
package unnamed;

import java.util.EnumSet;

enum WireConnection
  implements NamedValue
{
  UP("up"),  SIDE("side"),  NONE("none");
  
  public static final WireConnection[] VALUES = values();
  public static final EnumSet<WireConnection> SET = EnumSet.of(VALUES[0], VALUES);
  
  
  private final String name;
  
  private WireConnection(String name)
  {
    this.name = name;
  }
  
  
  @Override
  public String toString()
  {
    return getName();
  }
  
  
  @Override
  public String getName()
  {
    return name;
  }
}
