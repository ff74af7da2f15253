/*
 * A float value that ignores the client and always returns the constant given at construction.
 */
package unnamed;

public final class FixedFloatValue implements FloatValue
{
	private final float value;
	
	public FixedFloatValue(float value)
	{
		this.value = value;
	}
	
	@Override
	public float getValue(GameClient client)
	{
		return this.value;
	}
	
	@Override
	public String toString()
	{
		return Float.toString(this.value);
	}
}
