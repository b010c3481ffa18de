package com.torratra.screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Builds the bodies of the field. The walls are edges, so Box2D always hands the ball, a circle,
 * as fixture B of a wall contact.
 */
public class Box2DFactory {

    public static FixtureDef createFixture(Shape shape, float density, float friction,
            float restitution, boolean isSensor) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;
        fixtureDef.isSensor = isSensor;
        return fixtureDef;
    }

    public static CircleShape createCircleShape(float radius) {
        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        return shape;
    }

    public static PolygonShape createBoxShape(float halfWidth, float halfHeight, Vector2 center,
            float angle) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfWidth, halfHeight, center, angle);
        return shape;
    }

    /** The body takes a copy of the fixture's shape, which is then disposed. */
    public static Body createBody(World world, BodyDef.BodyType type, FixtureDef fixtureDef,
            Vector2 position) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        bodyDef.position.set(position);
        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        fixtureDef.shape.dispose();
        return body;
    }

    /**
     * The left, right and bottom walls of a camera of width by height centred on the origin,
     * offset inside its borders.
     */
    public static Body createWalls(World world, float width, float height, float offset) {
        float x = width / 2 - offset, y = height / 2 - offset;
        Body walls = world.createBody(new BodyDef());
        createEdge(walls, -x, -y, -x, y);
        createEdge(walls, x, -y, x, y);
        createEdge(walls, -x, -y, x, -y);
        return walls;
    }

    /** The top wall, behind the goal post, likewise. */
    public static Body createBackWall(World world, float width, float height, float offset) {
        float x = width / 2 - offset, y = height / 2 - offset;
        Body wall = world.createBody(new BodyDef());
        createEdge(wall, -x, y, x, y);
        return wall;
    }

    private static void createEdge(Body body, float x1, float y1, float x2, float y2) {
        EdgeShape edge = new EdgeShape();
        edge.set(x1, y1, x2, y2);
        body.createFixture(edge, 0);
        edge.dispose();
    }
}
