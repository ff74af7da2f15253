/*
 * Builds and draws the debug overlay as two columns of text: player and world details on the left,
 * and JVM, memory, graphics and targeted block state on the right. render gathers both lists,
 * fires the debug text event with them, draws each column with a translucent box behind every
 * line, then recycles the lists. All drawing sits between pushState and popState, and the lists
 * must not be touched after recycle.
 */
package unnamed;

import com.google.common.base.Strings;

import dev.xdark.feder.RecyclableArrayList;

import java.util.List;
import java.util.Map;

public final class DebugOverlayRenderer extends DrawableGui {
	/**
	 * One shared Runtime, read each frame for the memory figures in the right column.
	 */
	private static final Runtime runtime = Runtime.getRuntime();
	private final GameClient game;
	private final FontRenderer fontRenderer;

	public DebugOverlayRenderer(GameClient game) {
		this.game = game;
		fontRenderer = game.fontRenderer;
	}

	/**
	 * The event fires before drawing, so any change handlers make to the lists appears on screen;
	 * recycling waits until both columns are drawn.
	 */
	public void render(AutoScaledResolution resolution) {
		GlStateManager.pushState();

		RecyclableArrayList<String> left = getLeftLines();
		RecyclableArrayList<String> right = getSystemLines();

		fireDebugTextEvent(left, right);
		drawLeftLines(left);
		drawRightLines(resolution, right);

		left.recycle();
		right.recycle();

		GlStateManager.popState();
	}

	private RecyclableArrayList<String> getLeftLines() {
		GameClient game = this.game;
		Entity2 entity = game.getRenderViewEntity();
		int blockX = MathHelper.floor(entity.posX);
		int blockY = MathHelper.floor(entity.getPositionVector().y);
		int blockZ = MathHelper.floor(entity.posZ);

		// Builds the animation suffix appended to the player line: the active count, then a slash,
		// appears only when RenderFlags is enabled. For example, 3 icon plus 2 tracked active and
		// 10 plus 4 total gives ", A: 5/14", or ", A: 14" when disabled.
		StringBuilder sb = new StringBuilder();
		IconRegistry iconRegistry = game.getIconRegistry();
		sb.append(", A: ");
		if (RenderFlags.isEnabled()) {
			sb.append(iconRegistry.getCountAnimationsActive() + AnimationStats.getActiveCount()).append('/');
		}
		sb.append(iconRegistry.getCountAnimations() + AnimationStats.getTotalCount());
		String animations = sb.toString();

		RecyclableArrayList<String> left;
		// With reduced debug info only the common lines and the footer are shown; the sizes 12 and
		// 21 are just starting capacities.
		if (game.isReducedDebugInfo()) {
			left = RecyclableArrayList.newInstance(12);
			addCommonLines(game, blockX, blockY, blockZ, animations, left);
		} else {
			Direction facing = entity.getHorizontalFacing();
			String direction = "Invalid";

			// Any facing other than the four horizontal cases keeps the text "Invalid".
			switch (facing) {
				case NORTH:
					direction = "Towards negative Z";
					break;
				case SOUTH:
					direction = "Towards positive Z";
					break;
				case WEST:
					direction = "Towards negative X";
					break;
				case EAST:
					direction = "Towards positive X";
			}

			left = RecyclableArrayList.newInstance(21);
			addCommonLines(game, blockX, blockY, blockZ, animations, left);
			left.add("");
			left.add(String.format("XYZ: %.3f / %.5f / %.3f", entity.posX, entity.getEyePosition().y, entity.posZ));
			left.add("Block: " + blockX + " " + blockY + " " + blockZ);
			left.add("");
			left.add(String.format("Facing: %s (%s) (%.1f / %.1f)", facing, direction, MathHelper.wrapDegrees(entity.rotationYaw), MathHelper.wrapDegrees(entity.rotationPitch)));

			World2 world = game.world;
			if (world != null) {
				// Only heights in [0, world height) are looked up; shifting by 4 picks the 16-wide
				// chunk and rounds toward negative infinity, so blockX -1 maps to chunk -1.
				if (blockY >= 0 && blockY < world.getHeight()) {
					ChunkColumn chunk = world.getChunk(blockX >> 4, blockZ >> 4);
					if (!chunk.isEmpty()) {
						left.add("Biome: " + chunk.getBiome(blockX, blockZ).getName());
						left.add("Light: " + chunk.computeLightLevel(blockX, blockY, blockZ, 0) + " (" + chunk.getLightLevel(LightType.SKY, blockX, blockY, blockZ) + " sky, " + chunk.getLightLevel(LightType.BLOCK, blockX, blockY, blockZ) + " block)");
						LocalDifficulty localdifficulty = world.getLocalDifficulty(blockX, blockZ);
						// The day number is world time divided by 24000 with truncation, so time
						// 50000 shows Day 2.
						left.add(String.format("Local Difficulty: %.2f // %.2f (Day %d)",
								localdifficulty.getFactor(), localdifficulty.getClampedDifficulty(), world.getWorldTime() / 24000L));
					} else {
						left.add("Waiting for chunk...");
					}
				} else {
					left.add("Outside of the world");
				}
			}

			ShaderManager shaderManager = game.shaderManager;
			if (shaderManager != null && shaderManager.isShaderActive()) {
				left.add("Shader: " + shaderManager.getShaderPack().getName());
			}

			HitResult mop = game.hitResult;
			if (mop != null && mop.type == HitResultType.BLOCK && mop.getBlockPos() != null) {
				BlockVector pos = mop.getBlockPos();
				left.add("Looking at: " + pos.x + " " + pos.y + " " + pos.z);
			}
		}

		left.add("For help: press F3 + Q");
		left.add("");
		left.add("Fast Render: " + CollectionUtil.isFastRender());
		String shader = I18n.getCurrentShaderName();
		if (shader != null) {
			left.add("OF Shader: " + shader);
		}
		return left;
	}

	private void drawLeftLines(List<String> left) {
		FontRenderer font = fontRenderer;
		int lineHeight = font.fontHeight;

		// The row index alone sets the vertical position, so a null or empty entry is skipped but
		// still leaves a blank row. With a font height of 9, row 3 starts at 2 + 27 = 29, and its
		// box reaches one pixel past the text on the left, top and right.
		for (int i = 0; i < left.size(); i++) {
			String s = left.get(i);
			if (!Strings.isNullOrEmpty(s)) {
				int width = font.getStringWidth(s);
				int left2 = 2;
				int right = left2 + width;
				int top = 2 + lineHeight * i;
				drawRect(left2 - 1, top - 1, right + 1, top + lineHeight - 1, -1873784752);
				font.drawString(s, 2, top, 14737632);
			}
		}
	}

	private void drawRightLines(AutoScaledResolution resolution, RecyclableArrayList<String> right) {
		FontRenderer font = fontRenderer;
		int lineHeight = font.fontHeight;
		for (int i = 0; i < right.size(); i++) {
			String s = right.get(i);
			if (!Strings.isNullOrEmpty(s)) {
				int width = font.getStringWidth(s);
				int left = resolution.getScaledWidth() - 2 - width;
				int right_ = left + width;
				int top = 2 + lineHeight * i;
				drawRect(left - 1, top - 1, right_ + 1, top + lineHeight - 1, -1873784752);
				font.drawString(s, left, top, 14737632);
			}
		}
	}

	/**
	 * Writes the six lines shared by both detail levels, in a fixed order that sets their rows.
	 */
	private static void addCommonLines(GameClient game, int blockX, int blockY, int blockZ, String animations, RecyclableArrayList<String> left) {
		left.add("Skyforge");
		left.add(game.serverBrand);
		WorldRenderer renderGlobal = game.renderGlobal;
		left.add(renderGlobal.getDebugInfoRenders());
		left.add(renderGlobal.getDebugInfoEntities());
		left.add("P: " + game.session.getUsername() + ". T: " + game.world.getProviderName() + animations);
		// Masking with 15 keeps each coordinate in 0..15 even when negative, so -1 shows as 15.
		left.add("Chunk-relative: " + (blockX & 15) + ' ' + (blockY & 15) + ' ' + (blockZ & 15));
	}

	@SuppressWarnings("ConstantConditions")
	private <T extends Comparable<T>> RecyclableArrayList<String> getSystemLines() {
		Runtime runtime = DebugOverlayRenderer.runtime;
		long maxMemory = runtime.maxMemory();
		long totalMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();
		long usedMemory = totalMemory - freeMemory;
		RecyclableArrayList<String> right = RecyclableArrayList.newInstance(14);
		right.add(String.format(
				"Java: %s %dbit",
				System.getProperty("java.version"),
				game.isJava64bit() ? 64 : 32
		));
		// Usage is a percentage of the maximum heap, not of the current total: 512 MB used of 2048
		// MB max prints 25%, with sizes zero-padded to three digits.
		right.add(String.format(
				"Mem: % 2d%% %03d/%03dMB",
				usedMemory * 100 / maxMemory,
				toMegabytes(usedMemory),
				toMegabytes(maxMemory)
		));
		right.add("CPU: " + GlProgramFunctions.getCpuInfo());
		right.add(String.format(
				"Display: %dx%d (%s)",
				DisplayState.getWidth(),
				DisplayState.getHeight(),
				CollectionUtil.glRenderer
		));
		right.add(CollectionUtil.glVersion);
		right.add(CollectionUtil.glVendor);

		long nativeUsedBytes = NativeMemoryStats.getUsedBytes();
		long nativeTotalBytes = NativeMemoryStats.getTotalBytes();
		right.add("Native: " + toMegabytes(nativeUsedBytes) + '/' + toMegabytes(nativeTotalBytes) + "MB");

		GameClient game = this.game;
		if (!game.isReducedDebugInfo()) {
			if (game.hitResult != null && game.hitResult.type == HitResultType.BLOCK && game.hitResult.getBlockPos() != null) {
				BlockVector pos = game.hitResult.getBlockPos();
				MutableBlockState blockstate = game.world.getBlockState(pos);

				// Outside debug worlds, the stored state is replaced by the one getActualStateAt
				// returns for this position.
				if (((World2) game.world).getWorldType() != LevelType.DEBUG) {
					blockstate = blockstate.getActualStateAt(game.world, pos);
				}

				right.add("");
				right.add(String.valueOf(blockstate.getOwnerBlock().getRegistryName()));

				for (Map.Entry<StateProperty<?>, Comparable<?>> entry : blockstate.getProperties().entrySet()) {
					StateProperty<T> pro = (StateProperty<T>) entry.getKey();
					T value = (T) entry.getValue();
					String name = pro.getName(value);
					// Boolean property values are shown in green for true and red for false; other
					// values keep the default colour.
					if (Boolean.TRUE.equals(value)) {
						name = ChatFormatting.GREEN + name;
					} else if (Boolean.FALSE.equals(value)) {
						name = ChatFormatting.RED + name;
					}
					right.add(pro.getName() + ": " + name);
				}
			}
		}
		right.add("");
		right.add("Alloc. Rate: " + toMegabytes(AllocationTracker.getAllocationRate()) + "MB/s");
		Thread at = AllocationTracker.getAllocatingThread();
		if (at != null) {
			right.add("AET: " + at.getName());
		}
		return right;
	}

	/**
	 * Integer division truncates, so 1.5 MB of bytes reports as 1.
	 */
	private static long toMegabytes(long bytes) {
		return bytes / 1024L / 1024L;
	}

	/**
	 * Raw List types let the String lists pass straight to the event factory; the event is fired
	 * without waiting for a result.
	 */
	protected void fireDebugTextEvent(List left, List right) {
		DebugTextEvent.BUS.fireAndForget(DebugTextEvent.createDebugTextEvent(left, right));
	}
}
