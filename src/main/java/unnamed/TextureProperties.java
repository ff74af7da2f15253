/*
 * Static helpers that read a texture's companion properties file and extract typed values from it.
 * load returns a Properties object, which is empty when nothing is found. applyWidths, getFloat
 * and getBoolean then query that object and fall back to caller defaults when entries are missing
 * or malformed.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public final class TextureProperties {
   public static Properties load(GameResourceManager in, NamespacedId c) {
      String s = c.getPath();
      Properties properties = new Properties();
      String s1 = ".png";
      if (!s.endsWith(s1)) {
         return properties;
      } else {
         // Only the extension is swapped, so font/ascii.png becomes font/ascii.properties in the
         // same namespace.
         String s2 = s.substring(0, s.length() - s1.length()) + ".properties";

         try {
            InputStream inputstream = in.getResourceStream(new NamespacedId(c.getNamespace(), s2));
            // A missing resource, whether reported as null or as a FileNotFoundException, yields
            // empty properties; other IO errors are printed, and whatever was already read is
            // returned.
            if (inputstream == null) {
               return properties;
            }

            CollectionUtil.info("Loading " + s2);
            properties.load(inputstream);
         } catch (FileNotFoundException filenotfoundexception) {
         } catch (IOException ioexception) {
            ioexception.printStackTrace();
         }

         return properties;
      }
   }

   /**
    * Reads keys of the form width.N: width.32=3.5 sets afloat[32] to 3.5. An unparsable or
    * out-of-range index leaves the array unchanged, and so does a negative or unparsable value,
    * since parse failure returns -1.
    */
   public static void applyWidths(Properties properties, float[] afloat) {
      for (Iterator iterator = properties.keySet().iterator(); iterator.hasNext();) {
         String s = (String)iterator.next();
         String s1 = "width.";
         if (s.startsWith(s1)) {
            int i = CollectionUtil.parseInt(s.substring(s1.length()), -1);
            if (i >= 0 && i < afloat.length) {
               float f = CollectionUtil.parseFloat(properties.getProperty(s), -1.0F);
               if (f >= 0.0F) {
                  afloat[i] = f;
               }
            }
         }
      }
   }

   public static float getFloat(Properties properties, String s, float f) {
      String s1 = properties.getProperty(s);
      if (s1 == null) {
         return f;
      } else {
         // Float.MIN_VALUE marks a parse failure, so input that parses to exactly that value is
         // also treated as invalid.
         float f1 = CollectionUtil.parseFloat(s1, Float.MIN_VALUE);
         if (f1 == Float.MIN_VALUE) {
            CollectionUtil.warn("Invalid value for " + s + ": " + s1);
            return f;
         } else {
            return f1;
         }
      }
   }

   public static boolean getBoolean(Properties properties, String s, boolean b) {
      String s1 = properties.getProperty(s);
      if (s1 == null) {
         return b;
      } else {
         // Matching ignores case and surrounding spaces: " On " gives true, "OFF" gives false, and
         // anything else warns and returns the default.
         String s2 = s1.toLowerCase().trim();
         if (!s2.equals("true") && !s2.equals("on")) {
            if (!s2.equals("false") && !s2.equals("off")) {
               CollectionUtil.warn("Invalid value for " + s + ": " + s1);
               return b;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }
}
