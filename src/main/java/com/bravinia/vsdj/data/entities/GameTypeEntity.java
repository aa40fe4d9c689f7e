/*
 * Holds one game category: an int id, its name and a logo string, all read-only.
 */
package com.bravinia.vsdj.data.entities;

public class GameTypeEntity {

    private int id;
    private String name;
    private String game_logo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGame_logo() {
        return game_logo;
    }
}
