/*
 * Holds a list of StructVideo that is empty on construction and exposed as a public field.
 */
package tv.galsania.enjoyart.data.db;

import java.util.ArrayList;

public final class VideoGroup {
  public ArrayList<StructVideo> videos;

  public VideoGroup() {
      this.videos = new ArrayList();
  }
}
