/*
 * Holds the shell channels as static state shared by the dialog tasks: a root channel and a
 * separate shell channel, each with a BufferedReader and a DataOutputStream. The root channel
 * comes either from startPtySession, which runs shellPath in a pty through Exec, or from
 * startRootProcess; startShellProcess opens the other channel. Writes append lineEnd and flush,
 * returning false instead of throwing. The close methods send exitCommand, release what exists and
 * null the fields. runAndWait and runAndCollect run one-off commands, polling every 100 ms until
 * the process exits.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import jp.selmelor.base.util.ThreadUtil;
import jp.selmelor.touchpointerpro.data.Constants;
import jp.selmelor.touchpointerpro.data.ServiceState;
import term.Exec;

/**
 * The unqualified constants used here, such as pathVariable, shellPath, exitCommand, lineEnd and
 * the textKey fields, come from Constants or its supertypes.
 */
public class ShellSession extends Constants  {
	
	protected static Timer			timer			= null;
	private static FileDescriptor	ptyDescriptor	= null;
	private static final int[]		pidHolder		= new int[1];
	
	private static Process			rootProcess		= null;
	/**
	 * Shared by both ways of opening the root channel, so these streams belong to whichever of
	 * startPtySession or startRootProcess ran last.
	 */
	protected static BufferedReader	rootReader		= null;
	private static DataOutputStream	rootWriter 		= null;
	private static Process			shellProcess	= null;
	protected static BufferedReader	shellReader		= null;
	private static DataOutputStream	shellWriter 	= null;
	
	protected static boolean hasRootProcess() {
		
		return (rootProcess != null);
	}
	
	protected static boolean hasShellProcess() {
		
		return (shellProcess != null);
	}
	
	protected static void startPtySession() {
		
		String			path	= System.getenv(pathVariable);
		String[]		dirs	= path.split(pathSeparator);
		StringBuilder	sb		= new StringBuilder(path.length());
		
		// keep only the search path entries that are executable directories
		for (String p : dirs) {
			File dir = new File(p);
			
			if (dir.isDirectory() && dir.canExecute()) {
				sb.append(p).append(pathSeparator);
			}
		}
		// Drops the trailing separator, which requires pathSeparator to be one character and at
		// least one entry to have been kept. With an empty builder, substring(0, -1) throws.
		String executableDirs = sb.substring(0, sb.length() - 1);
	
		// Environment for the pty shell: textKey3 joined with textKey7, the filtered path after
		// pathEnvPrefix, and textKey5 followed by the app-private directory named textKey6.
		String[] env = {
		
			textKey3 + textKey7,
			pathEnvPrefix + executableDirs,
			textKey5 + ServiceState.getContext().getDir(textKey6, Context.MODE_PRIVATE).getAbsolutePath(),
		};
		// The reader and writer both wrap this one descriptor, so anything written through
		// rootWriter is answered on rootReader.
		ptyDescriptor 	= Exec.createSubprocess(shellPath, new String[]{shellPath, textKey9}, env, pidHolder);
		rootReader		= new BufferedReader(new InputStreamReader(new FileInputStream(ptyDescriptor)));
		rootWriter		= new DataOutputStream(new FileOutputStream(ptyDescriptor));
	}
	
	/**
	 * Cancels any pending timer, asks the shell to exit, then closes the descriptor, destroys the
	 * process and closes the reader. Each step is skipped when its field is null, and IOExceptions
	 * are swallowed.
	 */
	public static void closeRootSession() {
		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	
		if (rootWriter != null) {
			try {
				rootWriter.writeBytes(exitCommand + lineEnd);
				rootWriter.flush();
				rootWriter.close();
			}
			catch (IOException e) {
				e.toString();
			}
		}
		
		if (ptyDescriptor != null) {
			Exec.close(ptyDescriptor);
		}
		
		if (rootProcess != null) {
			rootProcess.destroy();
		}
		
		if (rootReader != null) {
			try {
				rootReader.close();
			}
			catch (IOException e) {
				e.toString();
			}
		}
		// Every field is nulled even if a close step failed, so hasRootProcess is false afterwards
		// and writeToRoot returns false.
		rootReader		= null;
		rootWriter		= null;
		ptyDescriptor 	= null;
		rootProcess		= null;
	}
	
	/**
	 * Unlike closeRootSession, this closes the reader before writing exitCommand and leaves the
	 * timer alone.
	 */
	public static void closeShellSession() {
	
		if (shellReader != null) {
			try {
				shellReader.close();
			}
			catch (IOException e) {
				e.toString();
			}
		}
		
		if (shellWriter != null) {
			try {
				shellWriter.writeBytes(exitCommand + lineEnd);
				shellWriter.flush();
				shellWriter.close();
			}
			catch (IOException e) {
				e.toString();
			}
		}
		
		if (shellProcess != null) {
			shellProcess.destroy();
		}
		shellReader		= null;
		shellWriter 	= null;
		shellProcess	= null;
	}
	
	/**
	 * Returns true once the process and both streams exist. If exec throws, the previous fields
	 * stay as they were and the result is false.
	 */
	protected static boolean startRootProcess(String command) {
		
		boolean success = false;
		
		try {
			rootProcess = Runtime.getRuntime().exec(command);
			rootWriter 	= new DataOutputStream(rootProcess.getOutputStream());
			rootReader 	= new BufferedReader(new InputStreamReader(rootProcess.getInputStream()));
			success = true;
		}
		catch (IOException e) {
			e.toString();
		}
		return success;
	}
	
	/**
	 * Same contract as startRootProcess, for the shell channel's fields.
	 */
	protected static boolean startShellProcess(String command) {
		
		boolean success = false;
		
		try {
			shellProcess= Runtime.getRuntime().exec(command);
			shellWriter = new DataOutputStream(shellProcess.getOutputStream());
			shellReader	= new BufferedReader(new InputStreamReader(shellProcess.getInputStream()));
			success = true;
		}
		catch (IOException e) {
			e.toString();
		}
		return success;
	}
	
	/**
	 * Appends lineEnd and flushes. Returns false when there is no shell writer or the write
	 * fails.
	 */
	protected static boolean writeToShell(String command) {
		
		boolean success = false;
		
		if (shellWriter != null) {
			try {
				shellWriter.writeBytes(command + lineEnd);
				shellWriter.flush();
				success = true;
			}
			catch (IOException e) {
				e.toString();
			}
		}
		return success;
	}
	
	/**
	 * Same contract as writeToShell, for the root channel: false when no root writer exists or the
	 * write throws.
	 */
	protected static boolean writeToRoot(String command) {
		
		boolean success = false;
		
		if (rootWriter != null) {
			try {
				rootWriter.writeBytes(command + lineEnd);
				rootWriter.flush();
				success = true;
			}
			catch (IOException e) {
				e.toString();
			}
		}
		return success;
	}
	
	/**
	 * Blocks until the command exits, draining its output between polls. exitValue throws
	 * IllegalThreadStateException while the process still runs, which keeps the loop going.
	 */
	protected static void runAndWait(String command) {
		
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			
			while (true) {
				ThreadUtil.sleep(100);
				
				while (reader.readLine() != null) {}
				
				try {
					process.exitValue();
					return;
				}
				catch (IllegalThreadStateException e) {
					
					e.toString();
				}
			}
		}
		catch (IOException e) {
			e.toString();
		}
		finally {
			// The process is destroyed on every exit path, including after a normal exit.
			if (process != null) {
				process.destroy();
			}
		}
	}
	
	/**
	 * Like runAndWait, but merges stderr into stdout and returns every line read, in order. If the
	 * process cannot start, the list is empty.
	 */
	protected static List runAndCollect(String command) {
		
		List result = new ArrayList();
		
		ProcessBuilder processBuilder = new ProcessBuilder(command);
		processBuilder.redirectErrorStream(true);
		
		Process process = null;
		try {
			process = processBuilder.start();
		}
		catch (IOException e) {
			e.toString();
		}
		
		if (process != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			
			try {
				String line;
				while (true) {
					ThreadUtil.sleep(100);
					
					while((line = reader.readLine()) != null) {
						result.add(line);
					}
					
					try {
						process.exitValue();
						break;
					}
					catch (IllegalThreadStateException e) {
						
						e.toString();
					}
				}
			}
			catch (IOException e) {
				e.toString();
			}
			finally {
				try {
					reader.close();
					process.destroy();
				}
				catch (IOException e) {
					e.toString();
				}
			}
		}
		return result;
	}
}
