package com.vellavia.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * Fixed ring of MAX_PIECES pieces reused in place; once all slots are taken, a new piece
 * overwrites the oldest slot, whether or not it is still active.
 */
public class Splashes {

    public static final int MAX_PIECES = 60;
    private Piece[] pieces;
    Random rand;
    private int lastPiecePtr = 0, queryPiecePtr = 0;
    private Piece currentQueryPiece = null;

    public Splashes() {
        rand = new Random();

        pieces = new Piece[MAX_PIECES];
        for (int i=0; i < MAX_PIECES; i++) {
            pieces[i] = new Piece();
        }
    }

    // Throw count pieces from (x, y), mostly upward, each with its own size and colour
    public void addSplash(float x, float y, int count) {
        for (int i=0; i < count; i++) {
            // velX is -200 to 200 and velY -600 to -100, which is upward since y grows downward;
            // size is 2 to 6, ttl 0.8 to 1.2 seconds.
            float velX = rand.nextFloat() * 400 - 200;
            float velY = -100 - rand.nextFloat() * 500;
            float size = 2 + rand.nextFloat() * 4;
            float ttl = 0.8f + rand.nextFloat() * 0.4f;
            pieces[lastPiecePtr].init(x, y, velX, velY, size, ttl);
            pieces[lastPiecePtr].color.set(rand.nextFloat(), rand.nextFloat(), rand.nextFloat(), 1);
            // Wraps to slot 0, so a splash of more than MAX_PIECES overwrites its own first
            // pieces.
            if (++lastPiecePtr == MAX_PIECES)
                lastPiecePtr = 0;
        }
    }

    public void update(float delta) {
        for (int i=0; i < MAX_PIECES; i++) {
            pieces[i].update(delta);
        }
    }

    // Start iterating through the active pieces ...
    public void startQuery() {
        // Set to -1 so the pre-increment in getActivePiece starts at slot 0.
        queryPiecePtr = -1;
        currentQueryPiece = null;
    }

    // Returns false if there are no more active pieces. Internal pointer moves to next piece
    public boolean getActivePiece() {
        // After a false result currentQueryPiece still holds the last slot examined, and the
        // getters read it; they give 0 and white only before the first call after startQuery.
        while (++queryPiecePtr < MAX_PIECES) {
            currentQueryPiece = pieces[queryPiecePtr];
            if (currentQueryPiece.isActive()) {
                return true;
            }
        }
        return false;
    }

    public float getPieceX() {
        return ((currentQueryPiece == null) ? (0) : (currentQueryPiece.position.x));
    }

    public float getPieceY() {
        return ((currentQueryPiece == null) ? (0) : (currentQueryPiece.position.y));
    }

    public float getPieceSize() {
        return ((currentQueryPiece == null) ? (0) : (currentQueryPiece.size));
    }

    public Color getPieceColor() {
        return ((currentQueryPiece == null) ? (Color.WHITE) : (currentQueryPiece.color));
    }

    // Removes all pieces from the screen
    public void reset() {
        for (int i=0; i < MAX_PIECES; i++) {
            // A ttl of 0 makes a piece inactive, and update skips it.
            pieces[i].ttl = 0;
        }
        // The next splash fills from slot 0.
        lastPiecePtr = 0;
    }

    private class Piece {
        public Vector2 velocity = new Vector2();
        public Vector2 position = new Vector2();
        public Color color = new Color();
        public float size, ttl = 0;

        public void init(float startX, float startY, float velX, float velY, float size, float ttl) {
            position.set(startX, startY);
            velocity.set(velX, velY);
            this.size = size;
            this.ttl = ttl;
        }

        // Falls under GameObject's gravity until its ttl runs out
        public void update(float delta) {
            if (ttl != 0) {
                ttl -= delta;
                if (ttl <= 0) {
                    // Clamped to exactly 0 so the ttl != 0 test skips the piece from now on.
                    ttl = 0;
                } else {
                    velocity.y += GameObject.GRAVITY * delta;
                    // Vector2.mul scales in place, so the copy keeps velocity unchanged.
                    position.add(velocity.cpy().mul(delta));
                }
            }
        }

        public boolean isActive() { return (ttl > 0); }
    }

}
