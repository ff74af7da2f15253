/*
 * One shared instance owns one Random. setSeed puts it at a known point, and each generateName
 * then draws from it in turn. The draws come in a fixed order: the word count first, then one word
 * index per word. So the same seed followed by the same calls always yields the same names.
 */
package unnamed;

import java.util.Random;

/**
 * Makes up the meaningless names shown beside the enchanting table's offers (drawn in the rune
 * font): a few words picked by a random source that the table reseeds every frame, so each offer
 * keeps its name while the seed stays the same.
 */
public final class EnchantNameGenerator {
   private static final EnchantNameGenerator INSTANCE = new EnchantNameGenerator();
   private static final String[] WORDS = (
      "ash bel cor dun eth fal gor hul ith jor kal lun mor nith oru pell quar rhun sol tir ulm vex wyr "
      + "xal yen zor amber basalt cinder drift ember frost gleam hollow iron jade kindle lumen marrow "
      + "nether onyx pale quill rune shard thorn umber vale wisp yarrow zenith"
   ).split(" ");
   /**
    * Shared by every caller, so a generateName call between setSeed and the intended call changes
    * the names that follow.
    */
   private final Random random = new Random();

   private EnchantNameGenerator() {
   }

   public static EnchantNameGenerator getInstance() {
      return INSTANCE;
   }

   public void setSeed(long seed) {
      this.random.setSeed(seed);
   }

   /** Two to four words, cut to what fits the width. */
   public String generateName(FontRenderer font, int width) {
      // nextInt(3) gives 0 to 2, so the name has two to four words.
      int count = this.random.nextInt(3) + 2;
      StringBuilder name = new StringBuilder();
      for (int i = 0; i < count; ++i) {
         if (i > 0) {
            name.append(' ');
         }
         name.append(WORDS[this.random.nextInt(WORDS.length)]);
      }
      return font.trimStringToWidth(name.toString(), width);
   }
}
