/*
 * Names what a stream is for; UseCaseSettings stores one as its capture type.
 */
package unnamed;

public enum StreamUsage { PREVIEW, STILL_CAPTURE, VIDEO_RECORD }
