/*
 * Checks SWTImageUtils' scaling, clipping, PNG saving and loading, and conversion to and from AWT
 * images, plus SwingLikeDrawer's drawImage. One Display serves the whole class. image() paints a
 * left-red, right-blue source so each check can tell by color which part of the source landed
 * where, and rgb() reads one pixel through the image's palette.
 */
package com.galtazo.lib.swt.images;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SWTImageUtilsTest {
	static final RGB RED = new RGB(255, 0, 0), BLUE = new RGB(0, 0, 255), WHITE = new RGB(255, 255, 255);
	static Display display;

	@BeforeAll
	static void open() {
		display = new Display();
	}

	@AfterAll
	static void close() {
		display.dispose();
	}

	/** Left half red, right half blue. */
	static Image image(int width, int height) {
		Image image = new Image(display, width, height);
		GC gc = new GC(image);
		gc.setBackground(display.getSystemColor(SWT.COLOR_RED));
		// For an odd width, the right half gets the extra column: width - width/2.
		gc.fillRectangle(0, 0, width / 2, height);
		gc.setBackground(display.getSystemColor(SWT.COLOR_BLUE));
		gc.fillRectangle(width / 2, 0, width - width / 2, height);
		gc.dispose();
		return image;
	}

	static RGB rgb(Image image, int x, int y) {
		ImageData data = image.getImageData();
		return data.palette.getRGB(data.getPixel(x, y));
	}

	@Test
	void scalesImages() {
		// A 400x100 source fits the 100x100 box at 100x25 and the rest stays white: row 10 is
		// white, while row 50 shows red, then blue.
		Image thumbnail = SWTImageUtils.createThumbnail(image(400, 100), 100, 100);
		assertEquals(100, thumbnail.getBounds().width);
		assertEquals(RED, rgb(thumbnail, 10, 50));
		assertEquals(BLUE, rgb(thumbnail, 90, 50));
		assertEquals(WHITE, rgb(thumbnail, 50, 10));
		// 300x200 into 100x20 is limited by height, giving 30x20. Column 10 is white and column 40
		// is red, which matches a picture centered over columns 35..64.
		Image thin = SWTImageUtils.createThumbnail(image(300, 200), 100, 20);
		assertEquals(WHITE, rgb(thin, 10, 10));
		assertEquals(RED, rgb(thin, 40, 10));

		// A source smaller than the box is not enlarged: the 10x10 image sits at columns 45..54,
		// so column 46 is red and column 40 is white.
		Image small = SWTImageUtils.createThumbnail(image(10, 10), 100, 100);
		assertEquals(RED, rgb(small, 46, 50));
		assertEquals(WHITE, rgb(small, 40, 50));

		// For a 200x100 source in a 100x100 box, the result is 100 high and colored at rows 30 and
		// 70, so fitImage fills the box height where createThumbnail leaves white bands.
		Image fitted = SWTImageUtils.fitImage(image(200, 100), 100, 100);
		assertEquals(100, fitted.getBounds().height);
		assertEquals(RED, rgb(fitted, 10, 30));
		assertEquals(BLUE, rgb(fitted, 90, 70));

		// fitWidthImage keeps the aspect ratio: 400x300 at width 200 gives 200x150.
		Image fitWidth = SWTImageUtils.fitWidthImage(image(400, 300), 200);
		assertEquals(200, fitWidth.getBounds().width);
		assertEquals(150, fitWidth.getBounds().height);

		// The 4x4 piece starting at x 8 covers columns 8..11 of a 20-wide image split at 10, so
		// its columns 0..1 are red and its columns 2..3 are blue.
		Image clip = SWTImageUtils.clipImage(image(20, 10), 8, 2, 4, 4);
		assertEquals(4, clip.getBounds().width);
		assertEquals(RED, rgb(clip, 1, 1));
		assertEquals(BLUE, rgb(clip, 2, 1));
	}

	@Test
	void savesAndLoadsImages(@TempDir Path dir) throws Exception {
		String path = dir.resolve("wide.png").toString();
		SWTImageUtils.writePngImage(path, image(400, 300));

		// loadImage decodes the PNG bytes just written; (399,299) is the far corner of the blue
		// half.
		Image loaded = SWTImageUtils.loadImage(Files.readAllBytes(Path.of(path)));
		assertEquals(400, loaded.getBounds().width);
		assertEquals(BLUE, rgb(loaded, 399, 299));

		// A maximum width of 100 scales 400x300 down to 100x75; a maximum equal to the width
		// leaves the image at 400.
		Image narrowed = SWTImageUtils.loadMaxWidthImage(path, 100);
		assertEquals(100, narrowed.getBounds().width);
		assertEquals(75, narrowed.getBounds().height);
		assertEquals(400, SWTImageUtils.loadMaxWidthImage(path, 400).getBounds().width);

		// Loads a classpath resource through the given class; the resource is expected to be red
		// at pixel 0 and blue at pixel 1.
		Image resource = SWTImageUtils.loadImage(getClass(), "com/galtazo/lib/swt/images/red-blue.png");
		assertEquals(RED, rgb(resource, 0, 0));
		assertEquals(BLUE, rgb(resource, 1, 0));
	}

	@Test
	void convertsBetweenAwtAndSwt() {
		BufferedImage direct = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		direct.setRGB(0, 0, 0xFF0000);
		direct.setRGB(1, 0, 0x0000FF);
		ImageData data = SWTImageUtils.awtToSWT(direct);
		assertEquals(RED, data.palette.getRGB(data.getPixel(0, 0)));
		assertEquals(BLUE, data.palette.getRGB(data.getPixel(1, 0)));

		BufferedImage indexed = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_INDEXED);
		indexed.setRGB(0, 0, 0xFF0000);
		indexed.setRGB(1, 0, 0x0000FF);
		data = SWTImageUtils.awtToSWT(indexed);
		assertEquals(RED, data.palette.getRGB(data.getPixel(0, 0)));
		assertEquals(BLUE, data.palette.getRGB(data.getPixel(1, 0)));
		// A TYPE_3BYTE_BGR image is not converted and yields null.
		assertNull(SWTImageUtils.awtToSWT(new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR)));

		Image image = image(2, 1);
		// Back in AWT, pixels come out as opaque ARGB, with 0xFF in the top byte.
		BufferedImage whole = SWTImageUtils.swtImageToAwtImage(image);
		assertEquals(0xFFFF0000, whole.getRGB(0, 0));
		assertEquals(0xFF0000FF, whole.getRGB(1, 0));
		// The region starts at x = -1 and reaches past the 2x1 image, and pixels outside the image
		// come out white. So (0,0) and (1,1) are white, and (1,0) holds the image's red pixel
		// (0,0).
		BufferedImage region = SWTImageUtils.swtImageToAwtImage(image, -1, 0, 2, 2);
		assertEquals(0xFFFFFFFF, region.getRGB(0, 0));
		assertEquals(0xFFFF0000, region.getRGB(1, 0));
		assertEquals(0xFFFFFFFF, region.getRGB(1, 1));
	}

	@Test
	void drawsWithCornerCoordinatesAndClampsTheSource() {
		Image target = new Image(display, 20, 10);
		GC gc = new GC(target);
		// drawImage takes corner coordinates: destination (0,0)-(20,10) and source (5,0)-(15,10).
		// The source runs past the 10-wide image and is expected to be clamped to columns 5..9,
		// all blue, then stretched over the whole target.
		new SwingLikeDrawer(gc).drawImage(image(10, 10), 0, 0, 20, 10, 5, 0, 15, 10, null);
		gc.dispose();
		assertEquals(BLUE, rgb(target, 10, 5));
		assertEquals(BLUE, rgb(target, 19, 5));
	}
}
