/*
 * Computes MPEG audio frame lengths from a 32-bit header: getFrameSize extracts the bit fields,
 * rejects invalid ones, picks a sample rate and a bitrate table in kbps, then applies the layer's
 * formula.
 */
package extractor;

public final class MarkerUtils {
    /**
     * Base rates for rateIndex 0 to 2; version 2 halves them and version 0 quarters them.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    private static final int[] BITRATES_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATES_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATES_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATES_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    /**
     * The byte size of the MPEG audio frame that header starts, or -1 when the sync bits, version,
     * layer, bitrate or sample rate are invalid. Version 3 is MPEG-1, and layer 3 is layer I.
     */
    public static int getFrameSize(int header) {
        int version = header >>> 19 & 3;
        int layer = header >>> 17 & 3;
        int bitrateIndex = header >>> 12 & 15;
        int rateIndex = header >>> 10 & 3;
        if ((header & 0xffe00000) != 0xffe00000 || version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        boolean mpeg1 = version == 3;
        int sampleRate = SAMPLE_RATES[rateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
        int padding = header >>> 9 & 1;
        if (layer == 3) {
            // bitrateIndex 1 to 14 maps to table slots 0 to 13, since 0 and 15 were rejected
            // above.
            int bitrate = (mpeg1 ? BITRATES_V1_L1 : BITRATES_V2_L1)[bitrateIndex - 1] * 1000;
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        int bitrate = (mpeg1 ? layer == 2 ? BITRATES_V1_L2 : BITRATES_V1_L3 : BITRATES_V2)[bitrateIndex - 1] * 1000;
        // Integer division truncates before padding is added: MPEG-1 layer III (layer field 1) at
        // 128 kbps and 44100 Hz gives 144 * 128000 / 44100 = 417, or 418 with padding.
        return (mpeg1 || layer == 2 ? 144 : 72) * bitrate / sampleRate + padding;
    }
}
