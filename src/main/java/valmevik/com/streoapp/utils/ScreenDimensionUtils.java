package valmevik.com.streoapp.utils;

/**
 * Works out view sizes from an aspect ratio and the available screen width.
 */
public class ScreenDimensionUtils {

    /**
     *
     * @param desiredAspectRatioWidth width of image to be used as aspect ratio guideline
     * @param desiredAspectRatioHeight height of image to be used as aspect ratio guideline
     * @param screenWidth screen width minus what needs to be put on side seemlessly
     * @return int[] => {width,height} ; index 0 for width and 1 for height
     */
    public synchronized static int[] getDesiredViewWidthAndHeightBasedOnAspectRatioAndScreenWidth(int desiredAspectRatioWidth,
                                                                                                  int desiredAspectRatioHeight,
                                                                                                  int screenWidth){

        // Index 0 holds the width and index 1 holds the height.
        int[] dimensions = new int[2];

        int availableWidth = screenWidth;
        int availableHeight = (int)((double)(availableWidth*desiredAspectRatioWidth)/(desiredAspectRatioHeight*1.0));

        dimensions[0] = desiredAspectRatioWidth;
        dimensions[1] = availableHeight;

        return dimensions;

    }

}
