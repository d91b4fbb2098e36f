package com.evleno.adventurerspack;

import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLauncher;

/** Boots the mod on the stand-in host, as its launcher does, and runs each game test as its own case. */
class GameTestsTest {
    @TestFactory
    Stream<DynamicTest> gameTests() {
        ModLauncher.start(Dist.DEDICATED_SERVER);
        return ModLauncher.gameTests().keySet().stream().map(name -> DynamicTest.dynamicTest(name, () -> {
            String failure = ModLauncher.runGameTest(name);
            assertNull(failure, failure);
        }));
    }
}
