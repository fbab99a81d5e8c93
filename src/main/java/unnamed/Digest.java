package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Name hash of the codec nodes: MD5 of the name's UTF-8 bytes. Its first eight bytes name a node
 * on the wire.
 */
final class Digest {
	private MessageDigest md5;

	public Digest() {
		try {
			this.md5 = MessageDigest.getInstance("MD5");
		}
		catch(NoSuchAlgorithmException e) {
			throw new RuntimeException("MD5 not available");
		}
	}

	public void update(String name) {
		byte[] bytes;
		try {
			bytes = name.getBytes("UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			bytes = name.getBytes();
		}
		this.md5.update(bytes, 0, bytes.length);
	}

	/**
	 * The sixteen digest bytes; the hash starts again afterwards.
	 */
	public byte[] getDigest() {
		byte[] digest = new byte[16];
		try {
			this.md5.digest(digest, 0, 16);
		}
		catch(DigestException e) {
			throw new RuntimeException("MD5 failed");
		}
		return digest;
	}
}
