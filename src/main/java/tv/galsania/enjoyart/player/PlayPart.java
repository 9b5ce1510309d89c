/*
 * Serializable playlist entry holding one part's tvid and title.
 */
package tv.galsania.enjoyart.player;

import java.io.Serializable;

/**
 * 视频中任一个Part
 *
 */
public final class PlayPart implements Serializable {

    public String tvid;

    public String title;

}
