/*
 * Chooses which catalogue array Main searches: Statics.music or Statics.video.
 */
package me.belmenix.kids.songs.helpers;

public enum MediaType
{
    Music,
    Video
}
