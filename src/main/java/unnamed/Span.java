package unnamed;

/**
 * A start and a length, linked to neighbouring spans through its {@link Link}.
 */
public final class Span
{
   private int start;
   private int length;

   private final Link<Span> links;

   public Span()
   {
      // An unset span reads start -1 and length 0, so getEnd is -1 as well.
      this.start = -1;
      this.length = 0;

      // The link holds this span as its value, which getPrev and getNext cast back to Span.
      this.links = new Link<Span>(this);
   }

   public int getStart()
   {
      return this.start;
   }

   public int getLength()
   {
      return this.length;
   }

   /**
    * The end of the span, i.e. start plus length.
    */
   public int getEnd()
   {
      return this.start + this.length;
   }

   public void setStart(final int start)
   {
      this.start = start;
   }

   public void setLength(final int length)
   {
      this.length = length;
   }

   public Link<Span> getLinks()
   {
      return this.links;
   }

   /**
    * The previous span, or null if there is none.
    */
   public Span getPrev()
   {
      final Link prev = this.links.getPrev();
      return prev == null ? null : (Span) prev.getValue();
   }

   /**
    * The next span, or null if there is none.
    */
   public Span getNext()
   {
      final Link next = this.links.getNext();
      return next == null ? null : (Span) next.getValue();
   }

   @Override
   public String toString()
   {
      // Prints start, length and end separated by slashes.
      return IntCache.intToString(this.start) + '/' + this.length + '/' + (this.start + this.length);
   }
}
