/*
 * Lists the kinds of asset files: textures, atlases, sounds and music.
 */
package com.telnetia.wu.assets;

enum FileType {
    Texture,
    Atlas,
    Sound,
    Music;
}
