/*
 * Holds an asset picture name and its sound name. Setting the picture derives the sound, so
 * "cat.png" becomes "cat.mp3".
 */
package com.apps.soundy;

public class Item {
    private String Picture;
    private String Sound;

    public void SetPicture(String name){
        Picture=name;
        String soundname = name.split("\\.")[0] + ".mp3";
        SetSound(soundname);
    }

    public String GetPicture(){
        return Picture;
    }

    public void SetSound(String name){
        Sound=name;
    }

    public String GetSound(){
        return Sound;
    }
}
