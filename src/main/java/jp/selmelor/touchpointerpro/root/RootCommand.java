/*
 * Holds the argument arrays that ShellRunner runs; check_su_binary looks up su with which.
 */
package jp.selmelor.touchpointerpro.root;

public enum RootCommand {

	check_su_binary(
			new String[] { "/system/xbin/which", "su" });

	String[] command;

	RootCommand(final String[] command) {
		this.command = command;
	}
}
