/*
 * Pairs a metadata section serializer with the class it handles, in package-private final fields.
 */
package unnamed;

final class TypeAdapterEntry
{
    final MetadataSectionSerializer factory;
    final Class type;

    TypeAdapterEntry(MetadataSectionSerializer factory, Class type)
    {
        this.factory = factory;
        this.type = type;
    }
}
