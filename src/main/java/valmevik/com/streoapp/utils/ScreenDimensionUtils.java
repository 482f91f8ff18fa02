package valmevik.com.streoapp.utils;

/**
 * Works out view sizes from an aspect ratio and the available screen width.
 */
public class ScreenDimensionUtils {

    /**
     *
     * @param screenWidth screen width minus what needs to be put on side seemlessly
     * @param desiredAspectRatioWidth width of image to be used as aspect ratio guideline
     * @param desiredAspectRatioHeight height of image to be used as aspect ratio guideline
     * @return int[] => {width,height} ; index 0 for width and 1 for height
     */
    public synchronized static int[] getDesiredViewWidthAndHeightBasedOnAspectRatioAndScreenWidth(int screenWidth,
                                                                                                  int desiredAspectRatioWidth,
                                                                                                  int desiredAspectRatioHeight){

        // Index 0 holds the width and index 1 holds the height.
        int[] dimensions = new int[2];

        int availableHeight = (int)((double)(desiredAspectRatioHeight*screenWidth)/(desiredAspectRatioWidth*1.0));

        dimensions[0] = screenWidth;
        dimensions[1] = availableHeight;

        return dimensions;

    }

}
