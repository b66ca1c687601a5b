/*
 * Runs a RootCommand's argument array as a process and collects each line of its standard output.
 */
package jp.selmelor.touchpointerpro.root;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ShellRunner {

    public static ArrayList<String> runCommand(final RootCommand command) {
        final ArrayList<String> output = new ArrayList<String>();
        final Process process;
        try {
            process = Runtime.getRuntime().exec(command.command);
        } catch (Exception e) {
            // null means the process could not be started; a started process always yields a list,
            // which may be empty.
            return null;
        }
        final BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
        String line = "";
        try {
            // A read error ends collection quietly and keeps the lines read so far.
            while ((line = reader.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {
        }
        // The process is destroyed once output ends, and its exit code is never read.
        process.destroy();
        return output;
    }
}
