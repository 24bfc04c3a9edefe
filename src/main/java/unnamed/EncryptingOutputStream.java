package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

/**
 * An output stream that encrypts data with a {@link Cipher} before writing it to the underlying
 * stream. {@code Cipher#doFinal} is called on close so that the final block is written.
 */
public final class EncryptingOutputStream extends FilterOutputStream {
  public final Cipher cipher;
  public final byte[] singleByteBuffer = new byte[1];

  public EncryptingOutputStream(final DataOutputStream output, final Cipher cipher) {
    super(output);
    this.cipher = cipher;
  }

  @Override
  public void close() {
    // The first failure is kept and rethrown after cleanup, so a doFinal error is not hidden by a
    // later flush or close error.
    IOException exception = null;
    try {
      // Write the final block at the end
      final byte[] bytes = cipher.doFinal();
      if (bytes != null) {
        out.write(bytes);
      }
    } catch (GeneralSecurityException e) {
      exception = new InvalidCipherTextIOException("Error during cipher finalisation", e);
    } catch (Exception e) {
      exception = new IOException("Error closing stream: " + e);
    }
    // Flush and close still run after a failed doFinal, so the underlying stream is always closed.
    // A close error is reported only if nothing failed earlier.
    try {
      try {
        flush();
      } finally {
        out.close();
      }
    } catch (IOException e) {
      if (exception == null) {
        exception = e;
      }
    }

    if (exception != null) {
      throw rethrow(exception);
    }
  }

  @Override
  public void flush() {
    try {
      out.flush();
    } catch (IOException e) {
      throw rethrow(e);
    }
  }

  @Override
  public void write(final int b) throws IOException {
    // Goes through the array write so that single bytes are encrypted too.
    singleByteBuffer[0] = (byte) b;
    write(singleByteBuffer, 0, 1);
  }

  @Override
  public void write(final byte[] buf, final int off, final int len) throws IOException {
    // The cipher may hold back input until a full block is available, so the output can lag behind
    // the input until close.
    final byte[] bytes = cipher.update(buf, off, len);
    if (bytes != null) {
      // Some implementations return null until the block size has been reached
      out.write(bytes);
    }
  }

  // Throws a checked exception from close() and flush(), which do not declare IOException here.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
