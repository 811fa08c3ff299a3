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
			URL u = ResourceLoader.class.getResource(filename);
			if (u == null) {
				System.err.println("loadImage() could not find \"" + filename + "\"");
			} else {
				// getImage only starts an asynchronous load; the tracker below blocks until it
				// finishes or fails.
				image = Toolkit.getDefaultToolkit().getImage(u);
				if (image == null) {
					System.err.println("loadImage() getImage() failed for \"" + filename + "\"");
				} else {
					MediaTracker tracker = new MediaTracker(c);
					try {
						tracker.addImage(image, 0);
						tracker.waitForID(0);
					} catch (InterruptedException e) {
						// An interrupt ends the wait early; the image is still returned and may
						// not be fully loaded.
						System.err.println("loadImage(): " + e);
					} finally {
						// On a load error the image object is still returned. Null comes back only
						// for a null name, a missing resource, or a null from getImage.
						boolean isError = tracker.isErrorAny();
						if (isError) {
							System.err.println("loadImage() failed to load \"" + filename + "\"");
							// Extended status diagnostics.
							int flags = tracker.statusAll(true); // Load them NOW!
							boolean loading = (flags & MediaTracker.LOADING) != 0;
							boolean aborted = (flags & MediaTracker.ABORTED) != 0;
							boolean errored = (flags & MediaTracker.ERRORED) != 0;
							boolean complete = (flags & MediaTracker.COMPLETE) != 0;
							System.err.println("loading: " + loading);
							System.err.println("aborted: " + aborted);
							System.err.println("errored: " + errored);
							System.err.println("complete: " + complete);
						}
					}
				}
			}
		}
		return image;
	}

	public static AudioClip loadAudioClip(String audioClipName) {
		// Unlike loadImage, there is no check here for a missing resource before the clip is made.
		return Applet.newAudioClip(ResourceLoader.class.getResource(audioClipName));
	}
}
