/*
 * Resolves a name to an attribute group first, then to a single attribute key, else null.
 */
package unnamed;

public class DefaultAttributeResolver implements AttributeResolver
{
	@Override
	public Expression resolve(String name)
	{
		AttributeGroup group = AttributeGroup.fromName(name);
		if (group != null)
		{
			return group;
		}
		
		AttributeKey key = AttributeKey.fromName(name);
		if (key != null)
		{
			return key;
		}
		
		return null;
	}
}
