/*
 * One catalogue entry: an id that Main.play matches on, a name shown in rows and dialogs, a path
 * handed to the video player, and its media type.
 */
package me.belmenix.kids.songs.helpers;

public class Media
{
    private int id;
    private String name;
    private String path;
    private MediaType mediaType;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setMediaType(MediaType mediaType)
    {
        this.mediaType = mediaType;
    }
}
