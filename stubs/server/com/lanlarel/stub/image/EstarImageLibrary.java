package com.lanlarel.stub.image;

import com.lanlarel.image.EstarImage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for the native library libestar-image that EstarImage loads (not in the project and
 * not to be had), as a Robolectric shadow that src/test/resources/robolectric.properties names
 * for every test (shadows=, with instrumentedPackages=com.lanlarel.image).
 * CheckJPegFile does the library's check: the file is a whole JPEG, from its start-of-image
 * marker (FF D8) to its end-of-image marker (FF D9).
 */
@Implements(EstarImage.class)
public class EstarImageLibrary {

	/** nothing to load */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected boolean CheckJPegFile(String path) {
		try {
			byte[] b = Files.readAllBytes(Paths.get(path));
			return b.length >= 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
					&& (b[b.length - 2] & 0xff) == 0xff && (b[b.length - 1] & 0xff) == 0xd9;
		} catch (IOException e) {
			return false;
		}
	}
}
