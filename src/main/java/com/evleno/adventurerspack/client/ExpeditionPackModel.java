/*
 * Builds one fixed mesh out of 97 boxes. Every box is attached straight to the mesh root with the
 * same PartPose constant, so each box's place comes only from its six floats. bake() creates a new
 * MeshDefinition, adds the boxes in a fixed order, wraps the mesh in a 256 by 256 LayerDefinition
 * and returns the ModelPart from m_171564_. PARTS repeats the same name strings in the same order,
 * so any edit must go into both lists. No state is shared between calls, and nothing has to be
 * called first.
 */
package com.evleno.adventurerspack.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Expedition Pack model: 97 cubes added directly under the root part,
 * baked against a 256x256 texture.
 */
final class ExpeditionPackModel {

    /**
     * Static and package-private. Each call allocates a fresh MeshDefinition and builds the whole
     * tree again, so every call returns a new, independent result rather than a cached one.
     */
    static ModelPart bake() {
        MeshDefinition meshDefinition = new MeshDefinition();
        // All 97 boxes below are direct children of this one root, with no sub-part for a group
        // such as the bedroll or quiver. Moving a group therefore means editing every box in it.
        PartDefinition root = meshDefinition.m_171576_();

        // Name suffixes run 0 to 96 in call order and match each name's position in PARTS, so a
        // new box takes the next index and is appended to both lists. Each material word always
        // pairs with one m_171514_ offset on a 64-pixel grid: edge 64,0; canvas 0,0; leather
        // 128,0; brass 192,0; stitch 0,64; cloth 64,64; iron 128,64; black 192,64; cyan 0,128;
        // glass 64,128; cork 128,128; ember 192,128; wood 0,192; feather 64,192.
        root.m_171599_("base_edge_0", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-4.7F, 0.0F, 0.0F, 9.4F, 13.42F, 4.3F), PartPose.f_171404_);
        // The canvas sits inside the edge shell. On the first axis it spans -4.4 + 8.8 = 4.4,
        // inside the shell's -4.7..4.7. On the second axis it ends at 0.366 + 12.566 = 12.932,
        // exactly where the next box begins.
        root.m_171599_("base_canvas_1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.4F, 0.366F, 0.15F, 8.8F, 12.566F, 4.4F), PartPose.f_171404_);
        // This cap starts at 12.932 and its 0.488 extent ends at 13.42, the same top as
        // base_edge_0 (0.0 + 13.42). Changing the canvas height therefore means moving this start
        // and this extent together.
        root.m_171599_("base_edge_2", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-4.7F, 12.932F, 0.0F, 9.4F, 0.488F, 4.65F), PartPose.f_171404_);
        // Mirrored pair with base_edge_5: -4.5 + 0.55 = -3.95, the negation of that box's 3.95
        // start, so the two stay symmetric about zero on the first axis. base_brass_4 and
        // base_brass_6 keep the same relation.
        root.m_171599_("base_edge_3", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-4.5F, 0.427F, 4.45F, 0.55F, 11.956F, 0.22F), PartPose.f_171404_);
        // Stacks on the strap above it: 11.834 + 0.854 = 12.688. That is the same second-axis
        // start later used by belt_brass_94 and belt_brass_95.
        root.m_171599_("base_brass_4", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-4.5F, 11.834F, 4.7F, 0.55F, 0.854F, 0.18F), PartPose.f_171404_);
        root.m_171599_("base_edge_5", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(3.95F, 0.427F, 4.45F, 0.55F, 11.956F, 0.22F), PartPose.f_171404_);
        root.m_171599_("base_brass_6", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(3.95F, 11.834F, 4.7F, 0.55F, 0.854F, 0.18F), PartPose.f_171404_);
        root.m_171599_("base_edge_7", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-4.8F, -0.6F, -0.1F, 9.6F, 1.6F, 4.9F), PartPose.f_171404_);
        root.m_171599_("base_leather_8", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-4.35F, -1.0F, 0.1F, 8.7F, 0.7F, 4.4F), PartPose.f_171404_);
        root.m_171599_("base_leather_9", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-4.5F, 0.793F, 4.55F, 9.0F, 1.83F, 0.35F), PartPose.f_171404_);
        root.m_171599_("base_stitch_10", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171481_(-4.25F, 2.196F, 4.91F, 8.5F, 0.1464F, 0.06F), PartPose.f_171404_);
        // Two posts at -1.6..-1.1 and 1.1..1.6, mirrored about zero. base_leather_13 spans
        // -1.6..1.6 across both, and its range -2.3..-1.8 overlaps the posts from their -2.05
        // start.
        root.m_171599_("base_edge_11", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-1.6F, -2.05F, 1.2F, 0.5F, 1.1F, 0.65F), PartPose.f_171404_);
        root.m_171599_("base_edge_12", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(1.1F, -2.05F, 1.2F, 0.5F, 1.1F, 0.65F), PartPose.f_171404_);
        root.m_171599_("base_leather_13", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-1.6F, -2.3F, 1.2F, 3.2F, 0.5F, 0.65F), PartPose.f_171404_);
        // Vertical strap paired with base_edge_16: -3.25 + 1.05 = -2.2 mirrors that box's 2.2
        // start. The inlays base_leather_15 and base_leather_17 mirror the same way: -3.05 + 0.65
        // = -2.4 against 2.4.
        root.m_171599_("base_edge_14", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-3.25F, 0.122F, -0.55F, 1.05F, 12.444F, 0.65F), PartPose.f_171404_);
        root.m_171599_("base_leather_15", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-3.05F, 0.366F, -0.68F, 0.65F, 11.712F, 0.15F), PartPose.f_171404_);
        root.m_171599_("base_edge_16", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(2.2F, 0.122F, -0.55F, 1.05F, 12.444F, 0.65F), PartPose.f_171404_);
        root.m_171599_("base_leather_17", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(2.4F, 0.366F, -0.68F, 0.65F, 11.712F, 0.15F), PartPose.f_171404_);
        // Boxes 18 to 25 form the left buckle. Boxes 26 to 33 repeat it shifted by +4.8 on the
        // first axis (-2.9 becomes 1.9, -3.05 becomes 1.75) rather than reflected. For the centre
        // pin that puts base_brass_33 at 2.35, where a reflection of base_brass_25 would give
        // 2.33.
        root.m_171599_("base_edge_18", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-2.9F, -1.08F, 0.1F, 1.0F, 0.22F, 4.65F), PartPose.f_171404_);
        root.m_171599_("base_edge_19", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-2.9F, 0.122F, 4.94F, 1.0F, 5.002F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_leather_20", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-2.75F, 0.244F, 5.15F, 0.7F, 4.636F, 0.1F), PartPose.f_171404_);
        // Boxes 21 to 24 close a rectangle. The two 0.2-wide uprights at -3.05 and -1.95 reach
        // 2.623 + 1.769 = 4.392. Bars 23 and 24 span -3.05..-1.75, and bar 24 starts at 4.148 so
        // that 4.148 + 0.244 also lands on 4.392.
        root.m_171599_("base_brass_21", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-3.05F, 2.623F, 5.25F, 0.2F, 1.769F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_22", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-1.95F, 2.623F, 5.25F, 0.2F, 1.769F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_23", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-3.05F, 2.623F, 5.25F, 1.3F, 0.244F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_24", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-3.05F, 4.148F, 5.25F, 1.3F, 0.244F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_25", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-2.45F, 2.806F, 5.46F, 0.12F, 1.22F, 0.12F), PartPose.f_171404_);
        root.m_171599_("base_edge_26", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(1.9F, -1.08F, 0.1F, 1.0F, 0.22F, 4.65F), PartPose.f_171404_);
        root.m_171599_("base_edge_27", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(1.9F, 0.122F, 4.94F, 1.0F, 5.002F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_leather_28", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(2.05F, 0.244F, 5.15F, 0.7F, 4.636F, 0.1F), PartPose.f_171404_);
        root.m_171599_("base_brass_29", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(1.75F, 2.623F, 5.25F, 0.2F, 1.769F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_30", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(2.85F, 2.623F, 5.25F, 0.2F, 1.769F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_31", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(1.75F, 2.623F, 5.25F, 1.3F, 0.244F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_32", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(1.75F, 4.148F, 5.25F, 1.3F, 0.244F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_33", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(2.35F, 2.806F, 5.46F, 0.12F, 1.22F, 0.12F), PartPose.f_171404_);
        // Pocket layers: the shell spans -3.7..3.7 and the canvas -3.4..3.4. The leather band at
        // -3.75..3.75 is wider than both, so it encloses the shell's sides on the first axis.
        root.m_171599_("base_edge_34", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-3.7F, 6.344F, 4.5F, 7.4F, 5.246F, 1.9F), PartPose.f_171404_);
        root.m_171599_("base_canvas_35", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.4F, 6.71F, 4.65F, 6.8F, 4.392F, 1.95F), PartPose.f_171404_);
        root.m_171599_("base_leather_36", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-3.75F, 6.222F, 4.7F, 7.5F, 0.976F, 2.0F), PartPose.f_171404_);
        root.m_171599_("base_stitch_37", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171481_(-3.25F, 10.797F, 6.62F, 6.5F, 0.1464F, 0.06F), PartPose.f_171404_);
        // The clasp layers step outward on the third axis with small gaps. The edge ends at 6.68 +
        // 0.2 = 6.88, the brass runs from 6.9 to 7.05, and the black face starts at 7.06, so no
        // two faces in the stack share a plane.
        root.m_171599_("base_edge_38", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-0.5F, 6.832F, 6.68F, 1.0F, 2.806F, 0.2F), PartPose.f_171404_);
        root.m_171599_("base_brass_39", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-0.6F, 7.442F, 6.9F, 1.2F, 1.037F, 0.15F), PartPose.f_171404_);
        root.m_171599_("base_black_40", CubeListBuilder.m_171558_().m_171514_(192, 64).m_171481_(-0.3F, 7.686F, 7.06F, 0.6F, 0.4636F, 0.05F), PartPose.f_171404_);
        // The side pockets base_edge_41..base_brass_44 and base_edge_45..base_brass_48 are exact
        // reflections on the first axis. For example, -6.1 + 1.6 = -4.5 against 4.5, and -5.98 +
        // 1.36 = -4.62 against 4.62. An edit to one side needs the matching negated edit on the
        // other.
        root.m_171599_("base_edge_41", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-6.1F, 5.368F, 0.65F, 1.6F, 5.978F, 3.6F), PartPose.f_171404_);
        root.m_171599_("base_canvas_42", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-5.98F, 5.734F, 0.8F, 1.36F, 5.246F, 3.5F), PartPose.f_171404_);
        root.m_171599_("base_leather_43", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-6.18F, 5.002F, 0.5F, 1.76F, 0.854F, 3.9F), PartPose.f_171404_);
        root.m_171599_("base_brass_44", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-5.6F, 6.344F, 4.32F, 0.6F, 0.732F, 0.15F), PartPose.f_171404_);
        root.m_171599_("base_edge_45", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(4.5F, 5.368F, 0.65F, 1.6F, 5.978F, 3.6F), PartPose.f_171404_);
        root.m_171599_("base_canvas_46", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(4.62F, 5.734F, 0.8F, 1.36F, 5.246F, 3.5F), PartPose.f_171404_);
        root.m_171599_("base_leather_47", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(4.42F, 5.002F, 0.5F, 1.76F, 0.854F, 3.9F), PartPose.f_171404_);
        root.m_171599_("base_brass_48", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(5.0F, 6.344F, 4.32F, 0.6F, 0.732F, 0.15F), PartPose.f_171404_);
        // A centred plate built from nested layers, each narrower and further out than the last.
        // The widths are 2.1, 1.6 and 1.1. The third-axis ranges are 4.75..5.1, 5.12..5.27 and
        // 5.28..5.36, followed by the two stitches from 5.37.
        root.m_171599_("base_edge_49", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-1.05F, 2.867F, 4.75F, 2.1F, 2.562F, 0.35F), PartPose.f_171404_);
        root.m_171599_("base_brass_50", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-0.8F, 3.172F, 5.12F, 1.6F, 1.952F, 0.15F), PartPose.f_171404_);
        root.m_171599_("base_black_51", CubeListBuilder.m_171558_().m_171514_(192, 64).m_171481_(-0.55F, 3.477F, 5.28F, 1.1F, 1.342F, 0.08F), PartPose.f_171404_);
        root.m_171599_("base_stitch_52", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171481_(-0.1F, 3.599F, 5.37F, 0.2F, 1.098F, 0.08F), PartPose.f_171404_);
        root.m_171599_("base_stitch_53", CubeListBuilder.m_171558_().m_171514_(0, 64).m_171481_(-0.45F, 4.026F, 5.37F, 0.9F, 0.244F, 0.08F), PartPose.f_171404_);
        // Both bedroll cloths share the -5.65..5.65 span. The second is taller on the second axis
        // and shallower on the third, so together the two give a stepped profile.
        root.m_171599_("bedroll_cloth_54", CubeListBuilder.m_171558_().m_171514_(64, 64).m_171481_(-5.65F, -3.3F, 2.0F, 11.3F, 2.5F, 2.8F), PartPose.f_171404_);
        root.m_171599_("bedroll_cloth_55", CubeListBuilder.m_171558_().m_171514_(64, 64).m_171481_(-5.65F, -3.65F, 2.5F, 11.3F, 3.2F, 1.8F), PartPose.f_171404_);
        root.m_171599_("bedroll_edge_56", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-5.72F, -3.05F, 2.55F, 0.08F, 2.0F, 1.7F), PartPose.f_171404_);
        root.m_171599_("bedroll_cloth_57", CubeListBuilder.m_171558_().m_171514_(64, 64).m_171481_(-5.73F, -2.7F, 2.85F, 0.1F, 1.3F, 1.1F), PartPose.f_171404_);
        root.m_171599_("bedroll_edge_58", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(5.65F, -3.05F, 2.55F, 0.08F, 2.0F, 1.7F), PartPose.f_171404_);
        root.m_171599_("bedroll_cloth_59", CubeListBuilder.m_171558_().m_171514_(64, 64).m_171481_(5.64F, -2.7F, 2.85F, 0.1F, 1.3F, 1.1F), PartPose.f_171404_);
        // The right strap group, 63 to 65, is the left group, 60 to 62, shifted by +6.1 on the
        // first axis: -3.5 becomes 2.6 and -3.35 becomes 2.75.
        root.m_171599_("bedroll_edge_60", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-3.5F, -3.75F, 2.45F, 0.85F, 0.2F, 1.9F), PartPose.f_171404_);
        root.m_171599_("bedroll_edge_61", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-3.5F, -3.35F, 4.8F, 0.85F, 2.5F, 0.15F), PartPose.f_171404_);
        root.m_171599_("bedroll_brass_62", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-3.35F, -2.6F, 4.97F, 0.55F, 0.6F, 0.1F), PartPose.f_171404_);
        root.m_171599_("bedroll_edge_63", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(2.6F, -3.75F, 2.45F, 0.85F, 0.2F, 1.9F), PartPose.f_171404_);
        root.m_171599_("bedroll_edge_64", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(2.6F, -3.35F, 4.8F, 0.85F, 2.5F, 0.15F), PartPose.f_171404_);
        root.m_171599_("bedroll_brass_65", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(2.75F, -2.6F, 4.97F, 0.55F, 0.6F, 0.1F), PartPose.f_171404_);
        // The dark panel starts at 4.2, exactly on the iron body's far face (1.0 + 3.2). The ember
        // layer follows at 4.34 and the bars at 4.46.
        root.m_171599_("vent_iron_66", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(4.6F, 0.61F, 1.0F, 1.7F, 3.294F, 3.2F), PartPose.f_171404_);
        root.m_171599_("vent_black_67", CubeListBuilder.m_171558_().m_171514_(192, 64).m_171481_(4.85F, 0.976F, 4.2F, 1.2F, 2.44F, 0.12F), PartPose.f_171404_);
        root.m_171599_("vent_ember_68", CubeListBuilder.m_171558_().m_171514_(192, 128).m_171481_(5.0F, 1.281F, 4.34F, 0.9F, 1.952F, 0.1F), PartPose.f_171404_);
        // Three identical bars spaced 0.793 apart on the second axis: 1.22, then 1.22 + 0.793 =
        // 2.013, then 2.013 + 0.793 = 2.806.
        root.m_171599_("vent_iron_69", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(4.8F, 1.22F, 4.46F, 1.3F, 0.244F, 0.15F), PartPose.f_171404_);
        root.m_171599_("vent_iron_70", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(4.8F, 2.013F, 4.46F, 1.3F, 0.244F, 0.15F), PartPose.f_171404_);
        root.m_171599_("vent_iron_71", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(4.8F, 2.806F, 4.46F, 1.3F, 0.244F, 0.15F), PartPose.f_171404_);
        // The leather flap spans 8.479..9.333 and overlaps the top of the cloth body, which starts
        // at 8.662. The flap is also 0.1 wider on each side of the first axis (-6.35..-4.15
        // against -6.25..-4.25).
        root.m_171599_("pouch_cloth_72", CubeListBuilder.m_171558_().m_171514_(64, 64).m_171481_(-6.25F, 8.662F, 3.1F, 2.0F, 3.294F, 2.5F), PartPose.f_171404_);
        root.m_171599_("pouch_leather_73", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-6.35F, 8.479F, 3.0F, 2.2F, 0.854F, 2.8F), PartPose.f_171404_);
        root.m_171599_("pouch_brass_74", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-5.65F, 9.394F, 5.64F, 0.7F, 0.854F, 0.1F), PartPose.f_171404_);
        root.m_171599_("strap_leather_75", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-5.7F, 0.122F, 0.8F, 1.1F, 4.27F, 2.1F), PartPose.f_171404_);
        // Each iron cap is centred on its wooden rod: -5.7 + 0.8/2 = -5.3 = -5.45 + 0.3/2. The
        // second rod and cap repeat the pair 0.6 further along the first axis.
        root.m_171599_("strap_wood_76", CubeListBuilder.m_171558_().m_171514_(0, 192).m_171481_(-5.45F, -1.25F, 1.4F, 0.3F, 4.0F, 0.3F), PartPose.f_171404_);
        root.m_171599_("strap_iron_77", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(-5.7F, -1.6F, 1.2F, 0.8F, 0.7F, 0.7F), PartPose.f_171404_);
        root.m_171599_("strap_wood_78", CubeListBuilder.m_171558_().m_171514_(0, 192).m_171481_(-4.85F, -1.25F, 1.4F, 0.3F, 4.0F, 0.3F), PartPose.f_171404_);
        root.m_171599_("strap_iron_79", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(-5.1F, -1.6F, 1.2F, 0.8F, 0.7F, 0.7F), PartPose.f_171404_);
        root.m_171599_("quiver_edge_80", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(4.7F, 0.732F, 0.4F, 2.0F, 8.784F, 2.4F), PartPose.f_171404_);
        root.m_171599_("quiver_leather_81", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(4.9F, 1.098F, 0.55F, 1.6F, 7.93F, 2.3F), PartPose.f_171404_);
        root.m_171599_("quiver_brass_82", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(4.65F, 0.61F, 0.35F, 2.1F, 0.549F, 2.55F), PartPose.f_171404_);
        // Arrows come in wood-and-feather pairs. Each pair is shifted by +0.5 on the first axis
        // and +0.35 on the other two, so 5.0, -2.0, 1.0 becomes 5.5, -1.65, 1.35. A fourth arrow
        // would continue at 6.5, -0.95, 2.05.
        root.m_171599_("quiver_wood_83", CubeListBuilder.m_171558_().m_171514_(0, 192).m_171481_(5.0F, -2.0F, 1.0F, 0.18F, 4.0F, 0.18F), PartPose.f_171404_);
        root.m_171599_("quiver_feather_84", CubeListBuilder.m_171558_().m_171514_(64, 192).m_171481_(4.8F, -2.0F, 1.0F, 0.6F, 1.2F, 0.2F), PartPose.f_171404_);
        root.m_171599_("quiver_wood_85", CubeListBuilder.m_171558_().m_171514_(0, 192).m_171481_(5.5F, -1.65F, 1.35F, 0.18F, 4.0F, 0.18F), PartPose.f_171404_);
        root.m_171599_("quiver_feather_86", CubeListBuilder.m_171558_().m_171514_(64, 192).m_171481_(5.3F, -1.65F, 1.35F, 0.6F, 1.2F, 0.2F), PartPose.f_171404_);
        root.m_171599_("quiver_wood_87", CubeListBuilder.m_171558_().m_171514_(0, 192).m_171481_(6.0F, -1.3F, 1.7F, 0.18F, 4.0F, 0.18F), PartPose.f_171404_);
        root.m_171599_("quiver_feather_88", CubeListBuilder.m_171558_().m_171514_(64, 192).m_171481_(5.8F, -1.3F, 1.7F, 0.6F, 1.2F, 0.2F), PartPose.f_171404_);
        // The flask body spans 2.0..3.7 on the third axis. The glass panel starts at 3.7, on that
        // face, and the leather band at 3.05..3.599 overlaps the body.
        root.m_171599_("flask_iron_89", CubeListBuilder.m_171558_().m_171514_(128, 64).m_171481_(-6.5F, 1.586F, 2.0F, 1.8F, 3.05F, 1.7F), PartPose.f_171404_);
        root.m_171599_("flask_glass_90", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-6.28F, 1.891F, 3.7F, 1.36F, 2.318F, 0.18F), PartPose.f_171404_);
        root.m_171599_("flask_cork_91", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-6.05F, 0.854F, 2.45F, 0.9F, 0.793F, 0.8F), PartPose.f_171404_);
        root.m_171599_("flask_leather_92", CubeListBuilder.m_171558_().m_171514_(128, 0).m_171481_(-6.55F, 3.05F, 1.95F, 1.9F, 0.549F, 1.95F), PartPose.f_171404_);
        // Sits at 5.5 on the third axis, just past the stitch layers that end at 5.45. It is
        // centred on zero: -0.32 + 0.64 = 0.32.
        root.m_171599_("rune_cyan_93", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.32F, 3.7576F, 5.5F, 0.64F, 0.7808F, 0.16F), PartPose.f_171404_);
        // The belt tips mirror each other (-4.0..-3.2 and 3.2..4.0) and run from 12.688 to 13.298.
        // The strip base_edge_96 spans -4.0..4.0 from 12.322 to 12.749, so the tips overlap its
        // upper part.
        root.m_171599_("belt_brass_94", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(-4.0F, 12.688F, 4.85F, 0.8F, 0.61F, 0.3F), PartPose.f_171404_);
        root.m_171599_("belt_brass_95", CubeListBuilder.m_171558_().m_171514_(192, 0).m_171481_(3.2F, 12.688F, 4.85F, 0.8F, 0.61F, 0.3F), PartPose.f_171404_);
        root.m_171599_("belt_edge_96", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-4.0F, 12.322F, 4.85F, 8.0F, 0.427F, 0.25F), PartPose.f_171404_);

        // The 256 by 256 size must cover every m_171514_ offset above. The largest offset is 192,
        // and 192 + 64 = 256. m_171564_ then turns the layer into the ModelPart that bake()
        // returns.
        return LayerDefinition.m_171565_(meshDefinition, 256, 256).m_171564_();
    }

    /**
     * Names of every part in insertion order.
     */
    static final String[] PARTS = {
        "base_edge_0",
        "base_canvas_1",
        "base_edge_2",
        "base_edge_3",
        "base_brass_4",
        "base_edge_5",
        "base_brass_6",
        "base_edge_7",
        "base_leather_8",
        "base_leather_9",
        "base_stitch_10",
        "base_edge_11",
        "base_edge_12",
        "base_leather_13",
        "base_edge_14",
        "base_leather_15",
        "base_edge_16",
        "base_leather_17",
        "base_edge_18",
        "base_edge_19",
        "base_leather_20",
        "base_brass_21",
        "base_brass_22",
        "base_brass_23",
        "base_brass_24",
        "base_brass_25",
        "base_edge_26",
        "base_edge_27",
        "base_leather_28",
        "base_brass_29",
        "base_brass_30",
        "base_brass_31",
        "base_brass_32",
        "base_brass_33",
        "base_edge_34",
        "base_canvas_35",
        "base_leather_36",
        "base_stitch_37",
        "base_edge_38",
        "base_brass_39",
        "base_black_40",
        "base_edge_41",
        "base_canvas_42",
        "base_leather_43",
        "base_brass_44",
        "base_edge_45",
        "base_canvas_46",
        "base_leather_47",
        "base_brass_48",
        "base_edge_49",
        "base_brass_50",
        "base_black_51",
        "base_stitch_52",
        "base_stitch_53",
        "bedroll_cloth_54",
        "bedroll_cloth_55",
        "bedroll_edge_56",
        "bedroll_cloth_57",
        "bedroll_edge_58",
        "bedroll_cloth_59",
        "bedroll_edge_60",
        "bedroll_edge_61",
        "bedroll_brass_62",
        "bedroll_edge_63",
        "bedroll_edge_64",
        "bedroll_brass_65",
        "vent_iron_66",
        "vent_black_67",
        "vent_ember_68",
        "vent_iron_69",
        "vent_iron_70",
        "vent_iron_71",
        "pouch_cloth_72",
        "pouch_leather_73",
        "pouch_brass_74",
        "strap_leather_75",
        "strap_wood_76",
        "strap_iron_77",
        "strap_wood_78",
        "strap_iron_79",
        "quiver_edge_80",
        "quiver_leather_81",
        "quiver_brass_82",
        "quiver_wood_83",
        "quiver_feather_84",
        "quiver_wood_85",
        "quiver_feather_86",
        "quiver_wood_87",
        "quiver_feather_88",
        "flask_iron_89",
        "flask_glass_90",
        "flask_cork_91",
        "flask_leather_92",
        "rune_cyan_93",
        "belt_brass_94",
        "belt_brass_95",
        "belt_edge_96",
    };
}
