package com.vellavia.GameWorld;

/**
 * The shape the player controls. It stands on the ground line in the middle of the screen and
 * loses its bottom part to every sword pass that catches it.
 */
public class Jumper extends GameObject {

    public static final int WIDTH = 50, HEIGHT = 100;
    /**
     * Upward speed of a jump. Against GRAVITY it lifts the bottom about 187 units, clear of the
     * highest cut line.
     */
    public static final int JUMP_VELOCITY = 750;

    public Jumper(GameWorld world) {
        super(world);
        imageStartX = 0;
        imageStartY = 0;
        reset();
    }

    // Back to full size, standing on the ground in the middle of the screen
    public void reset() {
        // Restores the full size that cuts have taken away.
        width = imageWidth = WIDTH;
        height = imageHeight = HEIGHT;
        // On a 480-wide screen x is (480 - 50) / 2 = 215; the top sits HEIGHT above the ground, so
        // the bottom rests on it.
        reset((world.getGameScreenWidth() - WIDTH) / 2, groundLine - HEIGHT);
    }

    // Only a jumper on the ground can jump
    public void jump() {
        if (isOnGround()) {
            setVelocityY(-JUMP_VELOCITY);
        }
    }

}
