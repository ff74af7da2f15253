/*
 * Reports the logical CPU count and model name as a NamedId, read in a way that depends on the
 * operating system. Linux parses /proc/cpuinfo, macOS runs sysctl through execForLine, and Windows
 * reads the CentralProcessor registry keys. Any other system gives a count of 1 and a placeholder
 * name.
 */
package unnamed;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import dev.xdark.feder.IOUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

public final class CpuInfo {
	private CpuInfo() {
	}

	public static NamedId detect() {
		switch (OperatingSystem.current()) {
			case WINDOWS:
				return readWindowsCpu();
			case OSX:
				return readMacCpu();
			case LINUX:
				return readLinuxCpu();
		}
		return new NamedId(1, "<unknown (unknown OS)>");
	}

	private static NamedId readLinuxCpu() {
		// The count is the number of processor lines, and only the first model name line is used.
		int count = 0;
		String name = null;
		try (BufferedReader reader = IOUtil.toBufferedReader(Files.newInputStream(Paths.get("/proc/cpuinfo")), CharsetHolder.charset())) {
			for (String line; (line = reader.readLine()) != null; ) {
				if (line.startsWith("processor\t")) {
					count++;
				} else if (name == null && line.startsWith("model name\t")) {
					// For a line "model name\t: Example CPU", splitting on whitespace, colon and
					// whitespace leaves "Example CPU" at index 1.
					name = line.split("\\s+:\\s")[1];
				}
			}
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
		// The count is raised to at least 1, even if no processor lines were found.
		return new NamedId(Math.max(count, 1), name == null ? "<unknown>" : name);
	}

	private static NamedId readMacCpu() {
		String count = execForLine("sysctl -n hw.logicalcpu");
		if (count == null) {
			return new NamedId(1, "<unknown>");
		}
		String name = execForLine("sysctl -n machdep.cpu.brand_string");
		// The count must be plain digits, or parseInt throws NumberFormatException.
		return new NamedId(Integer.parseInt(count), name == null ? "<unknown>" : name);
	}

	private static NamedId readWindowsCpu() {
		String[] cpuKeys = Advapi32Util.registryGetKeys(WinReg.HKEY_LOCAL_MACHINE, "HARDWARE\\DESCRIPTION\\System\\CentralProcessor");
		// Each subkey under CentralProcessor counts as one processor, and the name comes from the
		// first subkey.
		int count = cpuKeys.length;
		String name = Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE,
				"HARDWARE\\DESCRIPTION\\System\\CentralProcessor\\" + cpuKeys[0],
				"ProcessorNameString");
		return new NamedId(count, name);
	}

	private static String execForLine(String cmd) {
		Process process;
		try {
			process = Runtime.getRuntime().exec(cmd);
			// Stdin is closed so the command never waits for input.
			process.getOutputStream().close();
			// The timed wait's result is ignored, so reading goes ahead even if the process is
			// still running.
			process.waitFor(5L, TimeUnit.SECONDS);
		} catch (IOException | InterruptedException ex) {
			return null;
		}
		try (BufferedReader reader = IOUtil.toBufferedReader(process.getInputStream(), CharsetHolder.charset())) {
			return reader.readLine();
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The RuntimeException return type lets callers write "throw sneakyThrow(ex)" so the
		// compiler sees the path end; the method itself never returns.
		throw (T) thrown;
	}
}
