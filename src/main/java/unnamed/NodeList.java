/*
 * Doubly linked list of Link nodes that tracks head, tail and size. add appends at the tail and
 * records this list as the node's owner, which contains reads back; remove unlinks a node and
 * clears that owner.
 */
package unnamed;

public final class NodeList {
   private Link head;
   private Link tail;
   private int size;

   public void add(Link node) {
      // The post-increment tests the old size, so only a node added to an empty list becomes head;
      // tail is set to the new node in every case.
      if (this.size++ == 0) {
         this.head = node;
      } else {
         Link node1 = this.tail;
         Link.setPrevious(node, node1);
         node1.setNext(node);
      }

      this.tail = node;
      Link.setOwner(node, this);
   }

   /**
    * The node must belong to this list. A null previous means it was the head and a null next
    * means it was the tail, so removing the only node leaves head and tail null.
    */
   public Link remove(Link node) {
      Link node1 = node.getPrevious();
      Link node2 = node.getNext();
      if (node1 != null) {
         node1.setNext(node2);
      } else {
         this.head = node2;
      }

      if (node2 != null) {
         Link.setPrevious(node2, node1);
      } else {
         this.tail = node1;
      }

      Link.setPrevious(node, null);
      node.setNext(null);
      Link.setOwner(node, null);
      --this.size;
      return node;
   }

   public boolean contains(Link node) {
      return node.owner == this;
   }

   public Link getHead() {
      return this.head;
   }

   public Link getTail() {
      return this.tail;
   }

   public boolean isEmpty() {
      return this.size <= 0;
   }

   @Override
   public String toString() {
      // Prints the size followed by the nodes from head to tail in brackets; an empty list needs
      // its own branch because there is no head to start from.
      int i = this.size;
      if (i == 0) {
         return "0 []";
      } else {
         Link node = this.head;
         StringBuilder stringbuilder = new StringBuilder(node.toString());

         while ((node = node.getNext()) != null) {
            stringbuilder.append(", ").append(node.getName());
         }

         return i + " [" + stringbuilder + ']';
      }
   }
}
