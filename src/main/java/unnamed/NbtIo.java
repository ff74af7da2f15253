package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes a compound in the binary NBT form: the type id 10, an empty name, then the
 * payload.
 */
public final class NbtIo {

	private NbtIo() {
	}

	/**
	 * Reads the compound stored in the file, or null when the file does not exist.
	 */
	public static NBTTagCompound read(File file) throws IOException {
		if (!file.exists()) {
			return null;
		}
		try (DataInputStream input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			return read(input, NbtSizeTracker.INFINITE);
		}
	}

	public static NBTTagCompound read(DataInput input, NbtSizeTracker sizeTracker) throws IOException {
		byte type = input.readByte();
		if (type != 10) {
			throw new IOException("Root tag must be a named compound tag");
		}
		input.readUTF();
		NBTTagCompound compound = new NBTTagCompound();
		compound.read(input, 0, sizeTracker);
		return compound;
	}

	public static void write(NBTTagCompound compound, File file) throws IOException {
		try (DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			write(compound, output);
		}
	}

	public static void write(NBTTagCompound compound, DataOutput output) throws IOException {
		output.writeByte(compound.getId());
		output.writeUTF("");
		compound.write(output);
	}
}
