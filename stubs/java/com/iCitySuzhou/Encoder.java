// Stand-in for the native field encoder: the text's UTF-8 bytes XOR'd with the key's, in Base64; the server
// stand-in undoes it with the same key.
package com.iCitySuzhou;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Encoder {

	public static String encode(String value, String key) {
		byte[] data = value.getBytes(StandardCharsets.UTF_8);
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < data.length; i++) {
			data[i] ^= k[i % k.length];
		}
		return Base64.getEncoder().encodeToString(data);
	}
}
