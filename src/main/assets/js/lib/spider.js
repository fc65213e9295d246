// Run after a spider script (its address fills in the import): a script that exports
// __jsEvalReturn leaves the object it answers as the spider.
import * as spider from '%s';
if (spider.__jsEvalReturn) globalThis.__JS_SPIDER__ = spider.__jsEvalReturn();
