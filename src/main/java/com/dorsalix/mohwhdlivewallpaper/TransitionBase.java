/*
 * Adds an isEnd flag, which starts false, to the effect hooks.
 */
package com.dorsalix.mohwhdlivewallpaper;

//Base class of a transition, drawn after the effects.
public class TransitionBase extends EffectBase {

    public boolean isEnd = false;
}
