// Build step: copies the classes of the given LWJGL jars into the output folder with every class
// and member opened to public, so that the project's files that read LWJGL's internals compile and run.
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class OpenLwjgl {
    /**
     * Clears the private and protected bits, sets public and keeps every other flag. For example,
     * private static final becomes public static final, so final fields stay final.
     */
    static int open(int access) {
        return (access & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED)) | Opcodes.ACC_PUBLIC;
    }

    public static void main(String[] args) throws Exception {
        // The first argument is the output folder and every later argument is a jar; the jars are
        // processed in the order given.
        Path out = Path.of(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path jarPath = Path.of(args[i]);
            try (JarFile jar = new JarFile(jarPath.toFile())) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    JarEntry entry = e.nextElement();
                    // Resources and manifests are skipped, so only class files reach the output
                    // folder.
                    if (!entry.getName().endsWith(".class")) continue;
                    Path target = out.resolve(entry.getName());
                    // Skips a class whose output file is at least as new as its jar, so a rerun
                    // rewrites only the classes of jars changed since the last run.
                    if (Files.exists(target) && Files.getLastModifiedTime(target).toMillis() >= Files.getLastModifiedTime(jarPath).toMillis()) continue;
                    byte[] bytes;
                    try (InputStream in = jar.getInputStream(entry)) {
                        bytes = in.readAllBytes();
                    }
                    // With flags 0 the writer computes no frames or max stack sizes. It keeps the
                    // ones read, which stay valid because only access flags change.
                    ClassWriter writer = new ClassWriter(0);
                    // Every class, inner-class entry, field and method passes through this
                    // visitor, which rewrites only the access argument before forwarding to the
                    // writer.
                    new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                        @Override
                        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                            super.visit(version, open(access), name, signature, superName, interfaces);
                        }

                        @Override
                        public void visitInnerClass(String name, String outerName, String innerName, int access) {
                            super.visitInnerClass(name, outerName, innerName, open(access));
                        }

                        @Override
                        public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                            return super.visitField(open(access), name, descriptor, signature, value);
                        }

                        @Override
                        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                            // The static initializer is forwarded with its flags unchanged; every
                            // other method, constructors included, is opened.
                            return super.visitMethod(name.equals("<clinit>") ? access : open(access), name, descriptor, signature, exceptions);
                        }
                    }, 0);
                    // Creates the package folders for a class path such as a/b/C.class before
                    // writing the rewritten bytes.
                    Files.createDirectories(target.getParent());
                    Files.write(target, writer.toByteArray());
                }
            }
        }
    }
}
