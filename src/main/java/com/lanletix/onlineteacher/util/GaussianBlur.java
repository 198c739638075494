package com.lanletix.onlineteacher.util;

import android.graphics.Bitmap;

/**
 * Gaussian blur in plain Java (no RenderScript): one horizontal and one vertical pass with a
 * normalised kernel. Edge pixels are repeated outside the bitmap.
 */
public class GaussianBlur {

    /**
     * @param radius the standard deviation in pixels; the kernel reaches 3 * radius to each side.
     *               Below 1 the bitmap is returned unchanged.
     * @return a new ARGB_8888 bitmap of the same size; the source is not changed
     */
    public Bitmap blur(Bitmap source, int radius) {
        if (source == null || radius < 1) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        float[] kernel = createKernel(radius);
        int[] temp = new int[width * height];
        //横向
        blurPass(pixels, temp, width, height, kernel, true);
        //纵向
        blurPass(temp, pixels, width, height, kernel, false);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private float[] createKernel(int radius) {
        int half = radius * 3;
        float[] kernel = new float[half * 2 + 1];
        double sigma2 = 2.0 * radius * radius;
        float sum = 0;
        for (int i = -half; i <= half; i++) {
            float value = (float) Math.exp(-(i * i) / sigma2);
            kernel[i + half] = value;
            sum += value;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    private void blurPass(int[] in, int[] out, int width, int height, float[] kernel, boolean horizontal) {
        int half = kernel.length / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -half; k <= half; k++) {
                    int px, py;
                    if (horizontal) {
                        px = clamp(x + k, width - 1);
                        py = y;
                    } else {
                        px = x;
                        py = clamp(y + k, height - 1);
                    }
                    int color = in[py * width + px];
                    float weight = kernel[k + half];
                    a += ((color >>> 24) & 0xff) * weight;
                    r += ((color >> 16) & 0xff) * weight;
                    g += ((color >> 8) & 0xff) * weight;
                    b += (color & 0xff) * weight;
                }
                out[y * width + x] = (round(a) << 24) | (round(r) << 16) | (round(g) << 8) | round(b);
            }
        }
    }

    private int clamp(int value, int max) {
        if (value < 0) {
            return 0;
        }
        return value > max ? max : value;
    }

    private int round(float value) {
        int v = Math.round(value);
        return v > 255 ? 255 : (v < 0 ? 0 : v);
    }
}
