/* Stand-in for the terminal emulator's native process launcher (term.Exec), which no registry serves and
 * whose native part is not here. createSubprocess really starts the program (stderr merged into stdout) and
 * joins it to one end of a UNIX-domain socket pair; the descriptor of the other end is handed back, so the
 * caller reads the program's output and writes its input through it. Two daemon threads pump between the
 * socket and the program's pipes. No terminal: the program sees pipes, not a pty.
 * Reading the channel's descriptor needs the JVM flag --add-exports java.base/sun.nio.ch=ALL-UNNAMED. */
package term;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class Exec {
	private static final Map<FileDescriptor, Session> sessions = new HashMap<FileDescriptor, Session>();

	private static final class Session {
		Process process;
		SocketChannel near;
		SocketChannel far;
	}

	private Exec() {
	}

	public static FileDescriptor createSubprocess(final String cmd, final String[] args, final String[] envVars, final int[] processId) {
		try {
			final String[] command = args.clone();
			command[0] = cmd;
			final ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
			builder.environment().clear();
			for (final String entry : envVars) {
				final int eq = entry.indexOf('=');
				builder.environment().put(entry.substring(0, eq), entry.substring(eq + 1));
			}
			final Session s = new Session();
			final Path dir = Files.createTempDirectory("exec");
			final UnixDomainSocketAddress address = UnixDomainSocketAddress.of(dir.resolve("s"));
			try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
				server.bind(address);
				s.near = SocketChannel.open(address);
				s.far = server.accept();
			} finally {
				Files.deleteIfExists(address.getPath());
				Files.delete(dir);
			}
			s.process = builder.start();
			processId[0] = (int) s.process.pid();
			start(() -> copyOut(s.process.getInputStream(), s.far));
			start(() -> copyIn(s.far, s.process.getOutputStream()));
			final FileDescriptor fd = (FileDescriptor) Class.forName("sun.nio.ch.SelChImpl").getMethod("getFD").invoke(s.near);
			synchronized (sessions) {
				sessions.put(fd, s);
			}
			return fd;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Ends the session: closes the descriptor (and the caller's streams on it) and destroys the program. */
	public static void close(final FileDescriptor fd) {
		final Session s;
		synchronized (sessions) {
			s = sessions.remove(fd);
		}
		s.process.destroy();
		try {
			new FileInputStream(fd).close();
			s.far.close();
		} catch (final IOException e) {
			e.toString();
		}
	}

	/** The program's output to the socket; at its end the socket's output ends too. */
	private static void copyOut(final InputStream in, final SocketChannel far) {
		final byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = in.read(buffer)) != -1) {
				final ByteBuffer bb = ByteBuffer.wrap(buffer, 0, n);
				while (bb.hasRemaining()) {
					far.write(bb);
				}
			}
			far.shutdownOutput();
		} catch (final IOException e) {
			e.toString();
		}
	}

	/** What the caller writes to the socket, to the program's input; at its end the program's input is closed. */
	private static void copyIn(final SocketChannel far, final OutputStream out) {
		final ByteBuffer bb = ByteBuffer.allocate(4096);
		try {
			int n;
			while ((n = far.read(bb)) != -1) {
				out.write(bb.array(), 0, n);
				out.flush();
				bb.clear();
			}
			out.close();
		} catch (final IOException e) {
			e.toString();
		}
	}

	private static void start(final Runnable copy) {
		final Thread thread = new Thread(copy);
		thread.setDaemon(true);
		thread.start();
	}
}
