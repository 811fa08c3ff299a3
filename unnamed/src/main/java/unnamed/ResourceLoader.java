package unnamed;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

public class ResourceLoader {

	/**
	 * This is looked up on first use by either loader and then reused.
	 */
	static Class resourceLoaderClass;

	/**
	 * Loads an image from the class path and waits until loading has finished.
	 * 
	 * @param filename
	 *            The name of the image to get
	 * @param c
	 *            The component used to track the loading
	 * @return The loaded image, or null if it could not be found
	 */
	public static Image loadImage(String filename, Component c) {
		Image image = null;
		if (filename != null) {
			URL u = (resourceLoaderClass != null ? resourceLoaderClass : (resourceLoaderClass = classForName("unnamed.ResourceLoader")))
					.getResource(filename);
			if (u == null) {
				System.err.println(new StringBuffer("loadImage() could not find " + "\"").append(filename).append("\"").toString());
			} else {
				// getImage only starts an asynchronous load; the tracker below blocks until it
				// finishes or fails.
				image = Toolkit.getDefaultToolkit().getImage(u);
				if (image == null) {
					System.err.println(new StringBuffer("loadImage() getImage() failed for " + "\"").append(filename).append("\"").toString());
				} else {
					MediaTracker tracker = new MediaTracker(c);
					try {
						tracker.addImage(image, 0);
						tracker.waitForID(0);
					} catch (InterruptedException e) {
						// An interrupt ends the wait early; the image is still returned and may
						// not be fully loaded.
						System.err.println(new StringBuffer("loadImage(): ").append(e).toString());
					} finally {
						// On a load error the image object is still returned. Null comes back only
						// for a null name, a missing resource, or a null from getImage.
						boolean isError = tracker.isErrorAny();
						if (isError) {
							System.err.println(new StringBuffer("loadImage() failed to load " + "\"").append(filename).append("\"").toString());
							// Extended status diagnostics.
							int flags = tracker.statusAll(true); // Load them
																	// NOW!
							boolean loading = (flags & MediaTracker.LOADING) != 0;
							boolean aborted = (flags & MediaTracker.ABORTED) != 0;
							boolean errored = (flags & MediaTracker.ERRORED) != 0;
							boolean complete = (flags & MediaTracker.COMPLETE) != 0;
							System.err.println(new StringBuffer("loading: ").append(loading).toString());
							System.err.println(new StringBuffer("aborted: ").append(aborted).toString());
							System.err.println(new StringBuffer("errored: ").append(errored).toString());
							System.err.println(new StringBuffer("complete: ").append(complete).toString());
						}
					}
				}
			}
		}
		return image;
	}

	public static AudioClip loadAudioClip(String audioClipName) {
		// Unlike loadImage, there is no check here for a missing resource before the clip is made.
		return Applet.newAudioClip(
				(resourceLoaderClass != null ? resourceLoaderClass : (resourceLoaderClass = classForName("unnamed.ResourceLoader")))
						.getResource(audioClipName));
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// This rethrows as an Error so the loaders need not declare the checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
