// Runs first in 'initialize': lays out ${src.in}, the sources in the build: every file of src/main/java
// except those named in excluded.txt (one path a line, relative to src/main/java; '#' starts a comment).
// Files are hard-linked where the file system allows it, else copied; the tree is only rewritten where it changed.
import java.nio.file.*

def base = project.basedir
def src = new File(base, 'src/main/java').toPath()
def out = new File(project.properties['src.in'] as String).toPath()
def listFile = new File(base, 'excluded.txt')
def excluded = listFile.exists() ? listFile.readLines('UTF-8').collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } as Set : [] as Set
def wanted = [] as Set
Files.walk(src).withCloseable { s ->
    s.filter { Files.isRegularFile(it) }.each { p ->
        def rel = src.relativize(p).toString().replace(File.separatorChar, '/' as char)
        if (!excluded.contains(rel)) wanted << rel
    }
}
int linked = 0, removed = 0
if (Files.isDirectory(out)) {
    Files.walk(out).withCloseable { s ->
        s.filter { Files.isRegularFile(it) }.toList().each { p ->
            def rel = out.relativize(p).toString().replace(File.separatorChar, '/' as char)
            def from = src.resolve(rel)
            if (!wanted.contains(rel) || !Files.exists(from) || Files.getLastModifiedTime(from) != Files.getLastModifiedTime(p) || Files.size(from) != Files.size(p)) {
                Files.delete(p); removed++
            }
        }
    }
}
wanted.each { rel ->
    def to = out.resolve(rel)
    if (Files.exists(to)) return
    Files.createDirectories(to.parent)
    def from = src.resolve(rel)
    try { Files.createLink(to, from) } catch (Exception e) { Files.copy(from, to, StandardCopyOption.COPY_ATTRIBUTES) }
    linked++
}
// the compile is whole each time: drop the classes of the last one, so that none of a file now left out stays
new File(project.build.outputDirectory).deleteDir()
log.info("sources: ${wanted.size()} files in the build, ${excluded.size()} excluded (${linked} laid, ${removed} dropped)")
