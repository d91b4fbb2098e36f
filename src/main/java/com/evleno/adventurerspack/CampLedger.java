/*
 * Keeps all camp records in one server-wide saved-data object named adventurerspack_camps.
 */
package com.evleno.adventurerspack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Records persist under the Camps key; after editing them, CampKit calls m_77762_ so they get
 * saved.
 */
public class CampLedger extends SavedData{public CompoundTag records=new CompoundTag();public static CampLedger get(MinecraftServer s){return s.m_129783_().m_8895_().m_164861_(CampLedger::load,CampLedger::new,"adventurerspack_camps");}public static CampLedger load(CompoundTag t){var l=new CampLedger();l.records=t.m_128469_("Camps");return l;}@Override public CompoundTag m_7176_(CompoundTag t){t.m_128365_("Camps",records);return t;}}
