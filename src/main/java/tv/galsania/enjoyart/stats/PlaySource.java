/*
 * Labels for where a video was opened, sent as the "from" value by VideoDetailReporter.
 */
package tv.galsania.enjoyart.stats;

public enum PlaySource {
    FromHomeBig, FromHomeSmall, FromRelative, FromType, FromHistory, FromFavourite, FromSearch, FromRange, FromAlbum
}
