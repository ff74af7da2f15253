/*
 * Holds a global integer that setState overwrites, and initVm passes a fixed embedded byte array
 * to dev.xdark.protect4j.VM.execute.
 */
package unnamed;

public class VmBootstrap {

    public static int state;

    public static void setState(int newState) {
        state = newState;
    }

    // Runs a precompiled bytecode block through the protect4j VM.
    public static void initVm() {
        byte[] code = new byte[]{42,126,32,-113,0,0,0,17,108,97,117,110,99,104,101,114,46,65,112,105,67,97,108,108,115,96,-119,-110,-45,42,126,32,-113,0,0,0,6,105,110,118,111,107,101,-108,112,45,100,0,0,0,1,-26,-65,-88,-28,0,0,0,15,106,97,118,97,46,108,97,110,103,46,67,108,97,115,115,-4,-33,-75,94,-108,112,45,100,0,0,0,0,-77,104,-15,48,-17,-48,-12,-109,46,-57,-115,6,70,-80,12,-41,-108,112,45,100,0,0,0,1,-26,-65,-88,-28,0,0,0,16,106,97,118,97,46,108,97,110,103,46,79,98,106,101,99,116,-4,-33,-75,94,-108,112,45,100,0,0,0,0,-70,-41,122,24,0,0,0,0,0,0,0,1,-75,33,-22,102,-17,-48,-12,-109,-3,94,-100,88,-47,56,-24,67,0,0,0,1,70,-80,12,-41,121,-126,-31,-119,0};
        // The first array has seven slots, all null, and the second is empty. How they are used is
        // decided inside VM.execute.
        dev.xdark.protect4j.VM.execute(new Object[7], new Object[]{}, code);
    }
}
