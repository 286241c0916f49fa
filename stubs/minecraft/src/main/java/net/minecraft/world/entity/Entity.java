// Stand-in for Minecraft's entity: a type, a position and a look in a level, alive until discarded, and what a player's click on it does.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.BlockUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

import java.util.UUID;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    protected Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean shiftKeyDown;
    private boolean removed;
    private Entity vehicle;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public Entity(EntityType<?> type, Level level) {
        this(type);
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    /**
     * One tick of motion: the entity moves by its motion, cut short by the collision shapes of the blocks in its way, and
     * gravity then slows it; it stops when it lands on a block or on the ground at y = 0.
     */
    public void tick() {
        Vec3 motion = collide(deltaMovement);
        double y = Math.max(0, getY() + motion.y);
        setPos(getX() + motion.x, y, getZ() + motion.z);
        // Landing at y = 0 is this stub's own floor; Minecraft worlds have no ground there.
        boolean stopped = y == 0 || motion.y != deltaMovement.y;
        deltaMovement = new Vec3(deltaMovement.x, stopped ? 0 : (deltaMovement.y - 0.08) * 0.98, deltaMovement.z);
    }

    /** The box the entity fills: 0.6 wide and 1.8 high, standing on its position. */
    public AABB getBoundingBox() {
        // Every entity gets this one box here, unlike Minecraft, where its size comes from the
        // entity type.
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    /** The motion as far as the blocks' collision shapes let the box go: along Y first, then X, then Z. */
    protected Vec3 collide(Vec3 motion) {
        if (level == null) {
            return motion;
        }
        AABB box = getBoundingBox();
        List<AABB> obstacles = new ArrayList<>();
        for (int x = floor(Math.min(box.minX, box.minX + motion.x)); x <= floor(Math.max(box.maxX, box.maxX + motion.x)); x++) {
            for (int y = floor(Math.min(box.minY, box.minY + motion.y)) - 1; y <= floor(Math.max(box.maxY, box.maxY + motion.y)); y++) {
                for (int z = floor(Math.min(box.minZ, box.minZ + motion.z)); z <= floor(Math.max(box.maxZ, box.maxZ + motion.z)); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    level.getBlockState(pos).getCollisionShape(level, pos).toAabbs().forEach(b -> obstacles.add(b.move(pos.getX(), pos.getY(), pos.getZ())));
                }
            }
        }
        double[] moved = {motion.x, motion.y, motion.z};
        for (int axis : new int[] {1, 0, 2}) {
            double[] min = {box.minX, box.minY, box.minZ};
            double[] max = {box.maxX, box.maxY, box.maxZ};
            for (AABB o : obstacles) {
                double[] oMin = {o.minX, o.minY, o.minZ};
                double[] oMax = {o.maxX, o.maxY, o.maxZ};
                int a = (axis + 1) % 3;
                int b = (axis + 2) % 3;
                if (max[a] <= oMin[a] + 1e-7 || min[a] >= oMax[a] - 1e-7 || max[b] <= oMin[b] + 1e-7 || min[b] >= oMax[b] - 1e-7) {
                    continue;
                }
                if (moved[axis] > 0 && max[axis] <= oMin[axis] + 1e-7) {
                    moved[axis] = Math.min(moved[axis], oMin[axis] - max[axis]);
                } else if (moved[axis] < 0 && min[axis] >= oMax[axis] - 1e-7) {
                    moved[axis] = Math.max(moved[axis], oMax[axis] - min[axis]);
                }
            }
            box = box.move(axis == 0 ? moved[0] : 0, axis == 1 ? moved[1] : 0, axis == 2 ? moved[2] : 0);
        }
        return new Vec3(moved[0], moved[1], moved[2]);
    }

    private static int floor(double value) {
        return (int) Math.floor(value);
    }

    /**
     * Where the entity stands in a portal rectangle along the axis: the share of the portal's width and of its height
     * (0 to 1), and the distance from the middle of the portal's blocks across it.
     */
    public Vec3 getRelativePortalPosition(Direction.Axis axis, BlockUtil.FoundRectangle portal) {
        BlockPos corner = portal.minCorner;
        double along = axis == Direction.Axis.X ? getX() - corner.getX() : getZ() - corner.getZ();
        double across = axis == Direction.Axis.X ? getZ() - corner.getZ() - 0.5 : getX() - corner.getX() - 0.5;
        return new Vec3(Math.clamp(along / portal.axis1Size, 0, 1), Math.clamp((getY() - corner.getY()) / portal.axis2Size, 0, 1), across);
    }

    /** Host: moves the entity as the transition says, then runs what comes after it. */
    public Entity teleport(TeleportTransition transition) {
        level = transition.newLevel();
        setPos(transition.position().x, transition.position().y, transition.position().z);
        deltaMovement = transition.deltaMovement();
        yRot = transition.yRot();
        xRot = transition.xRot();
        transition.postTeleportTransition().onTransition(this);
        return this;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getEyeHeight() {
        // The eye is always at the feet in this stub; in Minecraft the eye height comes from the
        // entity type.
        return 0.0f;
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x, position.y + getEyeHeight(), position.z);
    }

    /** The unit vector of the look: yaw 0 looks south, 90 west; pitch 90 looks straight down. */
    public Vec3 getViewVector(float partialTick) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Host: turns the look toward a point. */
    public void lookAt(Vec3 target) {
        Vec3 eye = getEyePosition();
        double dx = target.x - eye.x;
        double dy = target.y - eye.y;
        double dz = target.z - eye.z;
        setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        setXRot((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void sendSystemMessage(Component message) {
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
    }

    /** Rides the given entity from now on. */
    public boolean startRiding(Entity vehicle) {
        // Riding always succeeds here, unlike Minecraft, which can refuse it.
        this.vehicle = vehicle;
        return true;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /** A player's click on the entity. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A player's click at a point of the entity, relative to its position. */
    public InteractionResult interactAt(Player player, Vec3 hitVec, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
