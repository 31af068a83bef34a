/*
 * Base class for falling game pieces. It holds position, velocity and a constant positive gravity
 * in a space where larger y is lower, with the ground at the world's groundLine. update applies
 * gravity, holds the bottom edge at the ground with a damped bounce, caps vertical speed, then
 * moves the object and refreshes the bounding rectangle used for collisions. width, height and the
 * texture source rectangle that render draws are left for subclasses to set.
 */
package com.vellavia.GameWorld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.vellavia.SRHelpers.AssetLoader;

public class GameObject {

    public static final int GRAVITY = 1500;
    public static final int TERMINAL_VELOCITY = 2000;

    protected int width, height;
    protected Vector2 position;
    protected Vector2 velocity;
    protected Vector2 acceleration;
    protected Rectangle boundingRect;
    protected boolean isAlive;
    protected boolean gravityAffected;
    protected GameWorld world;
    protected int gameScreenHeight, groundLine;

    protected int imageStartX, imageStartY, imageWidth, imageHeight;

    public GameObject(GameWorld world) {
        this.world = world;
        gameScreenHeight = world.getGameScreenHeight();
        groundLine = world.getGroundLine();
        position = new Vector2(0, 0);
        velocity = new Vector2(0, 0);
        // Gravity is positive because y grows downward under the renderer's y-down camera.
        acceleration = new Vector2(0, GRAVITY);
        boundingRect = new Rectangle();
        isAlive = false;
        gravityAffected = false;
    }

    /**
     * Revives the object at (x, y) at rest with gravity switched on.
     */
    public void reset(int x, int y) {
        position.set(x, y);
        velocity.set(0, 0);
        acceleration.set(0, GRAVITY);
        isAlive = true;
        gravityAffected = true;
        updateBoundingRect();
    }

    public boolean isAlive() { return isAlive; }

    /**
     * An object counts as grounded when its bottom edge is within 20 px of the ground line on
     * either side.
     */
    public boolean isOnGround() { return Math.abs(position.y + height - groundLine) < 20; }

    public void die() { isAlive = false; }

    /**
     * Shortens the object from the bottom and kills it below a height of 35: height 50 cut by 20
     * leaves 30 and dies. The bounding rectangle only picks up the new height on the next update
     * or setPosition.
     */
    public void cutBottom(int length) {
        imageHeight -= length;
        height -= length;

        if (height < 35) {
            die();
        }

    }

    // Modify object's velocity
    public void alterVelocity(Vector2 addVel) {
        velocity.add(addVel);
    }

    public void setVelocity(float x, float y) {
        velocity.x = x;
        velocity.y = y;
    }

    public void setVelocityX(float x) {
        velocity.x = x;
    }

    public void setVelocityY(float y) {
        velocity.y = y;
    }

    public void addVelocityY(float y) {
        velocity.y += y;
    }

    public void update(float delta) {
        if (isAlive) {
            float bottomY = position.y + height;

            // Gravity is added only while the bottom edge is above ground, so a resting object
            // does not build up speed.
            if (gravityAffected && (bottomY < groundLine)) {
                velocity.add(acceleration.cpy().mul(delta));
            }

            // Do not move object past the ground
            if (bottomY >= groundLine) {
                position.y = groundLine - height;
                // Attenuate upwards bounce-back if velocity is low enough
                if (velocity.y > 0) {
                    // A downward speed under 200 stops dead. A faster one bounces back up at 30%,
                    // so 500 becomes -150.
                    if (velocity.y < 200) {
                        velocity.y = 0;
                    } else {
                        velocity.y = -0.3f * velocity.y;
                    }
                }
            }

            // Do not allow velocity to exceed TERMINAL_VELOCITY
            if (velocity.y > TERMINAL_VELOCITY) velocity.y = TERMINAL_VELOCITY;
            if (velocity.y < -TERMINAL_VELOCITY) velocity.y = -TERMINAL_VELOCITY;

            // Moves the object by a scaled copy of its velocity, leaving the stored velocity
            // unchanged.
            position.add(velocity.cpy().mul(delta));

            updateBoundingRect();

        }
    }

    protected void updateBoundingRect() {
        boundingRect.set(position.x, position.y, width, height);
    }

    public void render(SpriteBatch batcher) {

       // Draws the (imageStartX, imageStartY, imageWidth, imageHeight) region of the shared
       // texture at unit scale with no rotation, flipped vertically to suit the y-down camera.
       batcher.draw(AssetLoader.texture, position.x, position.y,
            imageWidth / 2f, imageHeight / 2f, imageWidth, imageHeight, 1, 1, 0f,
                imageStartX, imageStartY, imageWidth, imageHeight,false, true);
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
        updateBoundingRect();
    }

    public Rectangle getBoundingRect() {
        return boundingRect;
    }

    public float getVelocityX() {
        return velocity.x;
    }

    public float getVelocityY() {
        return velocity.y;
    }

    /**
     * Returns the live vector, so a caller's changes to it alter the object's motion.
     */
    public Vector2 getVelocity() {
        return velocity;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

}
