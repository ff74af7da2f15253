/*
 * A resolver that recognises no names: every lookup returns null.
 */
package unnamed;

public class NullAttributeResolver implements AttributeResolver
{
	@Override
	public Expression resolve(String name)
	{
		return null;
	}
}
