package com.vellavia.GameWorld;

import com.vellavia.SRHelpers.AssetLoader;

import java.util.Random;

/**
 * A horizontal blade that crosses the screen at a steady speed, not pulled by gravity. Each pass
 * starts from the side where the last one left, at a new cut line.
 */
public class Sword extends GameObject {

    public static final int WIDTH = 240, HEIGHT = 12;
    public static final int SPEED = 400;
    // The cut line of a pass lies between these heights above the ground line
    public static final int MIN_CUT_HEIGHT = 20, MAX_CUT_HEIGHT = 110;

    Random rand;
    private boolean behindObjects = false;
    // Direction of the current pass; the first pass flips it and starts from the left
    private boolean fromLeft = false;

    public Sword(GameWorld world) {
        super(world);
        rand = new Random();
        width = imageWidth = WIDTH;
        height = imageHeight = HEIGHT;
        imageStartX = 0;
        imageStartY = 110;
        // Waits off the left edge at the highest cut line until the first pass
        setPosition(-WIDTH, groundLine - MAX_CUT_HEIGHT);
    }

    public void newPass() {
        fromLeft = !fromLeft;
        // nextInt(91) gives 0 to 90, so the cut line lies 20 to 110 above the ground; with the
        // ground at 700 that is y 680 up to 590.
        int cutLine = groundLine - MIN_CUT_HEIGHT - rand.nextInt(MAX_CUT_HEIGHT - MIN_CUT_HEIGHT + 1);
        behindObjects = rand.nextBoolean();
        // The blade starts just off the edge it enters from: x -240 on the left, the screen width
        // on the right.
        reset(fromLeft ? -WIDTH : world.getGameScreenWidth(), cutLine);
        gravityAffected = false;
        setVelocityX(fromLeft ? SPEED : -SPEED);
        AssetLoader.sndSabreSlow.play();
    }

    // True once the blade has left the screen on the far side
    public boolean isPassOver() {
        // On a 480-wide screen a pass covers 480 + 240 = 720 units at 400 per second, about 1.8
        // seconds.
        return fromLeft ? (position.x > world.getGameScreenWidth()) : (position.x < -WIDTH);
    }

    /**
     * The blade's top edge, as a whole number.
     */
    public int getCutLine() {
        return (int) position.y;
    }

    public boolean isBehindObjects() {
        return behindObjects;
    }

}
