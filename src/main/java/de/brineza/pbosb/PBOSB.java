/*
 * Makes projectiles bounce off one block type, Blocks.f_50374_, instead of impacting it. The
 * constructor registers projectileImpact on the Forge event bus. For each block hit, the handler
 * reads the block at the hit position. It flips one component of the projectile's motion, moves
 * the projectile using a value from the hit, applies the new motion and cancels the event.
 */
package de.brineza.pbosb;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PBOSB.MOD_ID)
public class PBOSB
{
    public static final String MOD_ID = "pbosb";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    public PBOSB()
    {
        // Forge calls projectileImpact for every ProjectileImpactEvent once this instance exists.
        MinecraftForge.EVENT_BUS.addListener(this::projectileImpact);
    }
    
    private void projectileImpact(ProjectileImpactEvent event)
    {
        // Non-block hits, or block-type results that are not a BlockHitResult, fall through
        // untouched.
        if(event.getRayTraceResult().m_6662_() == HitResult.Type.BLOCK && event.getRayTraceResult() instanceof BlockHitResult hit)
        {
            Level level = event.getProjectile().f_19853_;
            
            BlockPos pos = hit.m_82425_();
            BlockState blockState = level.m_8055_(pos);
            
            if(blockState.m_60734_() == Blocks.f_50374_)
            {
                Direction d = hit.m_82434_();
                Vec3 mot = event.getProjectile().m_20184_();
                
                double x = mot.m_7096_();
                double y = mot.m_7098_();
                double z = mot.m_7094_();
        
                // mirror the motion on the axis of the hit face
                if(d.m_122429_() != 0)
                {
                    // The checks run in order, so only one component flips. For example, motion
                    // (0.5, -0.2, 0.1) becomes (-0.5, -0.2, 0.1) when this first check is nonzero.
                    x *= -1.0D;
                }
                else if(d.m_122430_() != 0)
                {
                    y *= -1.0D;
                }
                else if(d.m_122431_() != 0)
                {
                    z *= -1.0D;
                }
        
                Vec3 newMot = new Vec3(x, y, z);
                event.getProjectile().m_146884_(hit.m_82450_());
                event.getProjectile().m_20256_(newMot);
                // Cancelling keeps Forge from running the normal impact handling, so the
                // projectile keeps flying with its mirrored motion.
                event.setCanceled(true);
            }
        }
    }
}
