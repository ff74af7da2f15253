/*
 * Shared client helpers: a small daemon thread pool with CompletableFuture and ListenableFuture
 * wrappers, stream, array and image copy helpers, GL colour setup, enum lookup, timing logs and
 * repair of skull texture NBT. The async methods all run on backgroundExecutor. startTimer and
 * stopTimer share two static fields, so timings made with them must not overlap.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dev.xdark.feder.IOUtil;
import dev.xdark.feder.ImageUtil;
import dev.xdark.feder.Recyclable;
import dev.xdark.feder.ReflectUtil;
import dev.xdark.feder.throwable.Throwables;

import io.netty.buffer.ByteBufOutputStream;
import io.netty.util.concurrent.FastThreadLocalThread;

import it.unimi.dsi.fastutil.objects.ObjectList;

import java.awt.image.BufferedImage;
import java.io.DataOutput;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.OptionalInt;
import java.util.Random;
import java.util.RandomAccess;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public final class ClientUtil {
	/**
	 * True when the maximum heap is at least 2048 MiB, for example with -Xmx2G (2048 MiB).
	 */
	public static final boolean hasLargeHeap = Runtime.getRuntime().maxMemory() / 1024L / 1024L >= 2048L;
	private static final Gson gson = new Gson();
	private static final Logger logger = GameClient.LOGGER;
	/**
	 * At most three daemon threads, or fewer on machines with fewer cores. The static block sets
	 * CallerRunsPolicy, so a task the pool rejects runs on the calling thread instead of throwing.
	 */
	public static final ScheduledExecutorService backgroundExecutor = Executors.newScheduledThreadPool(
			Math.min(3, Runtime.getRuntime().availableProcessors()),
			new ThreadFactoryBuilder()
					.setNameFormat("Client Background Worker #%d")
					.setDaemon(true)
					.setThreadFactory(FastThreadLocalThread::new)
					.build()
	);
	/**
	 * Wraps the same pool, so listenable submissions share threads with runAsync and supplyAsync.
	 */
	private static final ListeningExecutorService listeningExecutor = MoreExecutors.listeningDecorator(backgroundExecutor);
	private static final Random random = new Xoroshiro128Random();
	/**
	 * Name and start time of the single task timed by startTimer and stopTimer.
	 */
	private static String currentTaskName;
	private static long currentTaskStart;

	static {
		((ThreadPoolExecutor) backgroundExecutor).setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
	}

	public static <T> ResourceCache<T> wrapFuture(ResourcePack pack) {
		return new ResourceCache<>(pack);
	}

	public static <T> CompletableFuture<T> failedFuture(Throwable ex) {
		CompletableFuture<T> res = new CompletableFuture<>();
		res.completeExceptionally(ex);
		return res;
	}

	public static <V> CompletableFuture<V> whenCompleteWith(CompletableFuture<V> f, Consumer<V> onOk, Consumer<Throwable> onError) {
		return f.whenComplete((o, e) -> {
			// The branch is chosen by f's state, so a failed f sends its exception to onError.
			// Either callback may be null and is then skipped.
			if (f.isCompletedExceptionally()) {
				if (onError != null) {
					onError.accept(e);
				}
			} else {
				if (onOk != null) {
					onOk.accept(o);
				}
			}
		});
	}

	public static <V> CompletableFuture<V> whenComplete(CompletableFuture<V> f, Consumer<V> onOk) {
		return whenCompleteWith(f, onOk, null);
	}

	public static CompletableFuture<Void> runAsync(Runnable runnable) {
		return CompletableFuture.runAsync(runnable, backgroundExecutor);
	}

	public static <V> CompletableFuture<V> supplyAsync(Supplier<V> supplier) {
		return CompletableFuture.supplyAsync(supplier, backgroundExecutor);
	}

	public static <V> CompletableFuture<V> callAsync(Callable<V> callable) {
		return CompletableFuture.supplyAsync(() -> {
			try {
				return callable.call();
			} catch (Exception ex) {
				// Checked exceptions are rethrown undeclared so the future completes
				// exceptionally. The return null only satisfies the Supplier's return type.
				sneakyThrow(ex);
				return null;
			}
		}, backgroundExecutor);
	}

	@SuppressWarnings("unchecked")
	public static <T> ListenableFuture<T> submitListenable(Runnable runnable) {
		// A submitted Runnable has no result, so the future yields null whatever T is.
		return (ListenableFuture<T>) listeningExecutor.submit(runnable);
	}

	public static <E extends Throwable> void sneakyThrow(Throwable throwable) {
		Throwables.throwException(throwable);
	}

	public static void copyStream(InputStream in, OutputStream out) {
		IOUtil.copy(in, out, CharsetHolder.buffer());
	}

	/**
	 * CachedResourceStream is short-circuited, and buf is then unused.
	 */
	public static byte[] readStream(InputStream in, byte[] buf) {
		if (in instanceof CachedResourceStream) {
			return ((CachedResourceStream) in).getBytes();
		}
		return IOUtil.toByteArray(in, buf);
	}

	public static byte[] readStream(InputStream in) {
		return readStream(in, CharsetHolder.buffer());
	}

	public static void ensureWritable2(DataOutput out, int amount) {
		// Only a ByteBufOutputStream is grown ahead of time; any other DataOutput is left as is.
		if (out instanceof ByteBufOutputStream) {
			((ByteBufOutputStream) out).buffer().ensureWritable(amount);
		}
	}

	public static Random getRandom() {
		return random;
	}

	public static <T> Supplier<T> supplierFor(Class<T> type) {
		return ReflectUtil.createSupplier(type);
	}

	public static <T> T getOrNull(T[] array, int index) {
		// Out-of-range indices, negative or too large, give null instead of throwing.
		return index >= 0 && index < array.length ? array[index] : null;
	}

	public static <T> T getClamped(T[] array, int index) {
		// An out-of-range index falls back to element 0. An empty array still throws, since index
		// 0 does not exist.
		return array[index >= 0 && index < array.length ? index : 0];
	}

	public static BufferedImage copyImage(BufferedImage image) {
		return ImageUtil.copyImage(image);
	}

	public static int[] readPixels(BufferedImage image) {
		return ImageUtil.readImagePixels(image);
	}

	public static int[] getRGB(int[] pixels, int sx, int sy, int width, int height, int[] dest, int offset, int scanSize) {
		return ImageUtil.getRGB(pixels, sx, sy, width, height, dest, offset, scanSize);
	}

	public static byte[] copyBytes(byte[] array) {
		return array == null ? null : Arrays.copyOf(array, array.length);
	}

	public static int[] copyInts(int[] array) {
		return array == null ? null : Arrays.copyOf(array, array.length);
	}

	public static boolean[] copyBooleans(boolean[] array) {
		return array == null ? null : Arrays.copyOf(array, array.length);
	}

	public static ChunkSection[] copyBlocks(ChunkSection[] sections) {
		int i = sections.length;
		ChunkSection[] copy = new ChunkSection[i];
		while (i-- > 0) {
			ChunkSection block = sections[i];
			// The shared empty section is kept by identity. Every other section gets copies of its
			// block states, biomes and, if present, block light.
			if (block == ChunkColumn.EMPTY_SECTION) {
				copy[i] = block;
				continue;
			}
			NibbleArray light = block.getBlockLight();
			copy[i] = new ChunkSection(
					block.getYLocation(),
					block.getBlockStates().copy(),
					block.getBiomes().copy(),
					light == null ? null : light.copy()
			);
		}
		return copy;
	}

	public static void setGlColorIfPresent(OptionalInt color) {
		if (color.isPresent()) {
			setGlColor(color.getAsInt(), 1F, 1F, 1F, 1F);
		}
	}

	public static void setGlColor(int color, float redMultiply, float greenMultiply, float blueMultiply, float alphaMultiply) {
		// Each channel is scaled to 0..1 and multiplied. For example, 0x80FF8000 with all
		// multipliers at 1 gives red 1.0, green 128/255≈0.50, blue 0 and alpha 128/255≈0.50.
		GlStateManager.color(
				redMultiply * ((color >> 16 & 0xFF) / 255F),
				greenMultiply * ((color >> 8 & 0xFF) / 255F),
				blueMultiply * ((color & 0xFF) / 255F),
				alphaMultiply * ((color >> 24 & 0xFF) / 255F)
		);
	}

	public static int withAlpha(int color) {
		// A colour with a zero alpha byte is made opaque, for example 0x00FF0000 becomes
		// 0xFFFF0000, so a fully transparent colour can't pass through.
		if ((color >> 24 & 0xFF) == 0) {
			return color | 0xFF000000;
		}
		return color;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Enum<T>> T[] enumValues(Class<T> clazz) {
		return (T[]) ReflectUtil.getEnumConstants(clazz);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Enum<T>> T enumConstant(Class<T> clazz, int ordinal) {
		return (T) ReflectUtil.getEnumConstant(clazz, ordinal);
	}

	public static <T> void replaceAll(List<T> list, T[] data) {
		if (!list.isEmpty()) {
			list.clear();
		}
		// A fastutil ObjectList takes the array in one bulk copy; other lists get it through an
		// Arrays.asList view.
		if (list instanceof ObjectList) {
			((ObjectList<T>) list).addElements(0, data, 0, data.length);
			return;
		}
		list.addAll(Arrays.asList(data));
	}

	public static void timed(String task, Runnable action) {
		long start = System.currentTimeMillis();
		// A failure is printed and swallowed, and the duration is still logged.
		try {
			action.run();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		logger.info("{} took {}ms", task, System.currentTimeMillis() - start);
	}

	public static synchronized String lwjglVersion() {
		return Sys.getVersion();
	}

	public static void fixSkullTextures(NBTTagCompound tag) {
		// A textures property that isn't a list of the expected tag type is removed whole.
		// Otherwise each entry is kept only if its Base64 Value decodes to JSON whose url, found
		// directly or under textures and then SKIN, is non-blank.
		if (tag.hasKey("Properties", 10)) {
			NBTTagCompound properties = tag.getCompound("Properties");
			NbtTag textures = properties.getTag("textures");
			if (!(textures instanceof ListTag)) {
				properties.remove("textures");
				return;
			}
			ListTag list = (ListTag) textures;
			if (list.getTagType() != 10) {
				properties.remove("textures");
				return;
			}
			JsonObject skinHolder;
			for (int i = 0; i < list.size(); i++) {
				NBTTagCompound t = list.getCompound(i);
				if (!t.hasKey("Value", 8)) {
					// The index steps back after removal so the entry that slides into slot i is
					// checked next.
					list.remove(i-- /* remove and continue */);
					continue;
				}
				String value = t.getString("Value");
				try {
					// Decodes the bytes with the platform default charset.
					String decoded = new String(Base64.getDecoder().decode(value));
					skinHolder = JsonUtils.parseJson(gson, decoded, JsonObject.class);
					if (skinHolder.has("textures")) {
						skinHolder = skinHolder.getAsJsonObject("textures");
					}
					if (skinHolder.has("SKIN")) {
						skinHolder = skinHolder.getAsJsonObject("SKIN");
					}
					if (!skinHolder.has("url") || skinHolder.getAsJsonPrimitive("url").getAsString().trim().isEmpty()) {
						list.remove(i-- /* remove and continue */);
					}
				} catch (Exception ex) {
					// Invalid skin data, remove
					list.remove(i-- /* remove and continue */);
				}
			}
		}
	}

	public static void ignore(String name) {
	}

	public static void recycleIfPossible(Object object) {
		if (object instanceof Recyclable) {
			((Recyclable) object).recycle();
		}
	}

	@SuppressWarnings("unchecked")
	public static Callable<Object> toCallable(Runnable r) {
		return r instanceof Callable ? (Callable<Object>) r : Executors.callable(r);
	}

	public static void startTimer(String name) {
		currentTaskName = name;
		currentTaskStart = System.currentTimeMillis();
	}

	public static void stopTimer() {
		// Needs a prior startTimer. Without one, the name is null and the start is 0, so the
		// logged time is the epoch time in milliseconds.
		logger.info("{} took {}ms", currentTaskName, System.currentTimeMillis() - currentTaskStart);
		currentTaskName = null;
	}

	public static int getColor(ItemStack2 stack) {
		NBTTagCompound nbt = stack.getTagCompound();
		// With no tag or no color entry the result is opaque white. A stored colour with zero
		// alpha is made opaque by withAlpha.
		return nbt != null && nbt.hasKey("color", 3) ? withAlpha(nbt.getInteger("color")) : 0xFFFFFFFF;
	}

	public static <T> T[] copyRange(T[] array, int start, int end) {
		if (array == null) {
			return null;
		}
		if (start < 0) {
			start = 0;
		}
		if (end > array.length) {
			end = array.length;
		}
		// Bounds are clamped before subtracting. For a length-5 array, start -2 and end 10 copy
		// all 5 elements, while start 3 and end 2 give -1 and return an empty array of the same
		// component type.
		int amount = end - start;
		Class<?> cls = array.getClass().getComponentType();
		if (amount <= 0) {
			return (T[]) Array.newInstance(cls, 0);
		}
		Object[] copy = (Object[]) Array.newInstance(cls, amount);
		System.arraycopy(array, start, copy, 0, amount);
		return (T[]) copy;
	}

	public static <T> T[] concat(T[] first, T... second) {
		if (first == null) {
			// If one side is null, a clone of the other is returned, so the caller never receives
			// its own array back.
			return second.clone();
		} else if (second == null) {
			return first.clone();
		}
		// The result takes first's component type, and its length is the sum of both lengths.
		Object[] result = (Object[]) Array.newInstance(first.getClass().getComponentType(), first.length + second.length);
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return (T[]) result;
	}

	public static void checkRange(long min, long max, long value, String message) {
		// Both bounds are inclusive: with min 0 and max 15, a value of 15 passes and 16 throws.
		if (value < min || value > max) {
			throw new IllegalArgumentException(message);
		}
	}

	public static <T> void addAllFast(List<T> add, List<T> addFrom) {
		// Random-access sources are copied by index without an iterator. An empty
		// non-random-access source skips the addAll call.
		if (addFrom instanceof RandomAccess) {
			for (int i = 0, j = addFrom.size(); i < j; i++) {
				add.add(addFrom.get(i));
			}
		} else if (!addFrom.isEmpty()) {
			add.addAll(addFrom);
		}
	}
}
