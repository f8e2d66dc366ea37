/*
 * Orders graphics quality from LOWEST (id 1) to HIGHEST (id 5), and GraphicsOption compares these
 * ids.
 */
package com.telnetia.wu.app.graphics;

public enum GraphicsLevel {
    LOWEST(1),
    LOW(2),
    NORMAL(3),
    HIGH(4),
    HIGHEST(5);

    private final int id;
    GraphicsLevel(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Matches the constant name ignoring case, so "low" gives LOW. A null or unmatched name falls
     * back to HIGHEST.
     */
    public static GraphicsLevel byName(String name){
        for (GraphicsLevel gl : values()){
            if (gl.toString().equalsIgnoreCase(name)){
                return gl;
            }
        }
        return GraphicsLevel.HIGHEST;
    }

}
